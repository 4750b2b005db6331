/*
 * Runs on the bridge's handler thread to hand an ad event from the page to the MRAID bridge view,
 * which it reaches through the environment's owner holder. The JsBridge supplies the banner view,
 * but the AdData passed on is the bridge view's own, not the bridge's.
 */
package ad.mraid;

import valnozo.view.AdBannerView;
import app.log.Logger;

import com.mmc.man.data.AdData;

/**
 * Forwards an ad event reported by the ad page to the MRAID bridge view.
 */
public final class AdEventRunnable implements Runnable {
    public AdEventRunnable(JsBridge bridge, String type, String status, String jsonDataString) {
        this.bridge = bridge;
        this.type = type;
        this.status = status;
        this.jsonDataString = jsonDataString;
    }

    @Override
    public final void run() {
        Logger.d("bridge onAdEvent : type " + this.type + " status " + this.status + " jsonDataString : " + this.jsonDataString);
        // Only the exact type string adclick adds the extra dev log line before forwarding.
        if (this.type.equals("adclick")) {
            Logger.devLog("C_BRIGE");
        }
        JsBridge bridge = this.bridge;
        WebEventBridge env = bridge.environment;
        AdBannerView bannerView = bridge.adRequest;
        AdData adData = bridge.adData;
        adData.getId();
        final String type = this.type;
        final String status = this.status;
        final String jsonDataString = this.jsonDataString;
        MraidBridgeView bridgeView = env.owner.holder;
        bridgeView.handleMraidEvent(bannerView, bridgeView.adData, type, status, jsonDataString);
    }

    public final JsBridge bridge;
    public final String type;
    public final String status;
    public final String jsonDataString;
}
