/*
 * Runs on the bridge's handler thread for each success the page reports. It bumps the bridge's
 * success counter and passes the event, with the banner view and the ad id, to the environment.
 */
package ad.mraid;

import valnozo.view.AdBannerView;
import app.log.Logger;

import com.mmc.man.data.AdData;

/**
 * Counts a success reported by the ad page and passes it to the environment.
 */
public final class AdSuccessRunnable implements Runnable {
    @Override
    public final void run() {
        JsBridge bridge = this.bridge;
        // The increment happens inside the posted runnable, so it runs on the handler thread. The
        // log below shows the count including this call, so the first success logs 1.
        ++bridge.successCount;
        Logger.d("bridge adSuccuss : type " + this.type + " status " + this.status + " success_count " + this.bridge.successCount + " jsonDataString : " + this.jsonDataString);
        WebEventBridge env = this.bridge.environment;
        AdBannerView bannerView = this.bridge.adRequest;
        AdData adData = this.bridge.adData;
        String adId = adData.getId();
        env.onAdSuccessCode(bannerView, adId, this.type, this.status, this.jsonDataString);
    }

    public AdSuccessRunnable(JsBridge bridge, String type, String status, String jsonDataString) {
        this.bridge = bridge;
        this.type = type;
        this.status = status;
        this.jsonDataString = jsonDataString;
    }

    public final JsBridge bridge;
    public final String type;
    public final String status;
    public final String jsonDataString;
}
