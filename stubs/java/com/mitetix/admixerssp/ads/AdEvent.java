// Stand-in for the Admixer SDK's ad events (com.mitetix.admixerssp.ads.AdEvent).
package com.mitetix.admixerssp.ads;

public enum AdEvent {
    CLICK, DISPLAYED, CLOSE, COMPLETION, SKIPPED
}
