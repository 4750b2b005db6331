// Stand-in for the MobWith SDK's constants (com.mobwith.sdk.Key).
package com.mobwith.sdk;

public final class Key {
    private Key() {
    }

    public enum INTERSTITIAL_TYPE {
        NORMAL
    }

    public enum INTERSTITIAL_KEYCODE {
        ADCLICK
    }
}
