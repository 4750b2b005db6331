/*
 * Runs on the bridge's handler thread and reports a page failure to the environment, together with
 * the banner view and the ad id read from the bridge's AdData.
 */
package ad.mraid;

import valnozo.view.AdBannerView;
import app.log.Logger;

/**
 * Passes a failure reported by the ad page to the environment.
 */
public final class AdFailRunnable implements Runnable {
    public AdFailRunnable(JsBridge bridge, String status, String type, String jsonDataString) {
        this.bridge = bridge;
        this.status = status;
        this.type = type;
        this.jsonDataString = jsonDataString;
    }

    @Override
    public final void run() {
        Logger.d("bridge adFail : " + status);
        final WebEventBridge env = bridge.environment;
        AdBannerView bannerView = bridge.adRequest;
        String adId = bridge.adData.getId();
        // The order here is type then status, though the constructor takes status first;
        // JsBridge.adFail passes them in the matching order.
        env.onAdFailCode(bannerView, adId, type, status, jsonDataString);
    }

    public final JsBridge bridge;
    public final String status;
    public final String type;
    public final String jsonDataString;
}
