// Stand-in for the Cauly SDK's interstitial (com.fsn.cauly.CaulyInterstitialAd): requestInterstitialAd
// answers later on the main looper (fill or no-fill per adstandin.StandInAds); show() opens a plain
// full-screen dialog whose dismissal reports onClosedInterstitialAd.
package com.fsn.cauly;

import android.app.Activity;
import android.app.Dialog;

import adstandin.StandInAds;

public class CaulyInterstitialAd {
    private CaulyAdInfo adInfo;
    private CaulyInterstitialAdListener listener;
    private Activity activity;
    private Dialog dialog;
    private boolean cancelled;

    public void setAdInfo(CaulyAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setInterstialAdListener(CaulyInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void requestInterstitialAd(Activity activity) {
        this.activity = activity;
        StandInAds.answer(() -> {
            if (cancelled || listener == null || adInfo == null) {
                return;
            }
            if (StandInAds.fills(StandInAds.CAULY)) {
                listener.onReceiveInterstitialAd(this, true);
            } else {
                listener.onFailedToReceiveInterstitialAd(this, 200, "No Fill");
            }
        });
    }

    public void show() {
        if (cancelled || activity == null || activity.isFinishing()) {
            return;
        }
        dialog = StandInAds.showInterstitial(activity, "Cauly ad", () -> {
            if (!cancelled && listener != null) listener.onClosedInterstitialAd(this);
        });
    }

    public void cancel() {
        cancelled = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
