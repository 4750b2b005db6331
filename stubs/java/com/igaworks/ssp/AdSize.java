// Stand-in for the AdPopcorn SSP SDK's banner sizes (com.igaworks.ssp.AdSize).
package com.igaworks.ssp;

public enum AdSize {
    BANNER_320x50
}
