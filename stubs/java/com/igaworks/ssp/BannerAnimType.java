// Stand-in for the AdPopcorn SSP SDK's banner animation types (com.igaworks.ssp.BannerAnimType).
package com.igaworks.ssp;

public enum BannerAnimType {
    NONE
}
