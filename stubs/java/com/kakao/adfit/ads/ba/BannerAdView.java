// Stand-in for the Kakao AdFit SDK's banner view (com.kakao.adfit.ads.ba.BannerAdView): loadAd() needs a
// client id and answers later on the main looper with onAdLoaded (fill) or onAdFailed (no-fill), as
// adstandin.StandInAds decides for "adfit"; destroy() silences it, pause()/resume() hold it.
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.widget.TextView;

import com.kakao.adfit.ads.AdListener;

import adstandin.StandInAds;

public class BannerAdView extends TextView {
    public static final int NO_AD = 302;
    public static final int INVALID_CLIENT_ID = 202;

    private String clientId;
    private AdListener listener;
    private boolean destroyed;
    private boolean paused;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.answer(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (clientId == null || clientId.isEmpty()) {
                listener.onAdFailed(INVALID_CLIENT_ID);
            } else if (StandInAds.fills(StandInAds.ADFIT)) {
                setText("AdFit ad " + clientId);
                listener.onAdLoaded();
            } else {
                listener.onAdFailed(NO_AD);
            }
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
