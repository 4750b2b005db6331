/*
 * Pairs an MRAID bridge view with its AdData in two final fields set once at construction.
 */
package ad.mraid;

import com.mmc.man.data.AdData;

public final class AdRequestHolder {
    public AdRequestHolder(MraidBridgeView controller, AdData adData) {
        this.controller = controller;
        this.adData = adData;
    }

    public final MraidBridgeView controller;
    public final AdData adData;
}
