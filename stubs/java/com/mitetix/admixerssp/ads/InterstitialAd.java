// Stand-in for the Admixer SDK's interstitial (com.mitetix.admixerssp.ads.InterstitialAd):
// startInterstitial() needs AdMixer.init with this ad unit, then answers later on the main looper:
// fill shows a plain full-screen dialog (onReceivedAd, DISPLAYED; closing it sends CLOSE), no-fill
// reports onFailedToReceiveAd, as adstandin.StandInAds decides for "admixer".
package com.mitetix.admixerssp.ads;

import android.app.Dialog;
import android.content.Context;

import com.mitetix.admixerssp.common.AdMixer;

import adstandin.StandInAds;

public class InterstitialAd {
    private final Context context;
    private AdInfo adInfo;
    private AdListener listener;
    private boolean stopped;
    private Dialog dialog;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void startInterstitial() {
        stopped = false;
        StandInAds.answer(() -> {
            if (stopped || listener == null) {
                return;
            }
            if (adInfo == null || !AdMixer.getInstance().hasAdUnit(adInfo.getAdUnitId())) {
                listener.onFailedToReceiveAd(this, "AdMixer", -2147483647, "AdUnit is not init.");
            } else if (!StandInAds.fills(StandInAds.ADMIXER)) {
                listener.onFailedToReceiveAd(this, "StandIn", -2147483643, "No ad");
            } else {
                listener.onReceivedAd("StandIn", this);
                dialog = StandInAds.showInterstitial(context, "Admixer ad", () -> {
                    if (!stopped && listener != null) listener.onEventAd(this, AdEvent.CLOSE);
                });
                listener.onEventAd(this, AdEvent.DISPLAYED);
            }
        });
    }

    public void stopInterstitial() {
        stopped = true;
    }

    public void closeInterstitial() {
        stopped = true;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
