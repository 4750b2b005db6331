// Stand-in for the AdPopcorn SSP SDK entry class (com.igaworks.ssp.AdPopcornSSP): destroy() drops
// every banner and interstitial the stand-ins still hold, so none answers after the app closes.
package com.igaworks.ssp;

import java.util.ArrayList;
import java.util.List;

public final class AdPopcornSSP {
    private static final List<Runnable> LIVE = new ArrayList<>();

    private AdPopcornSSP() {
    }

    public static synchronized void register(Runnable release) {
        LIVE.add(release);
    }

    public static synchronized void destroy() {
        for (Runnable release : LIVE) release.run();
        LIVE.clear();
    }
}
