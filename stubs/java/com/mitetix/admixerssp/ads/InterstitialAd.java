// Stand-in for the Admixer SDK's interstitial (com.mitetix.admixerssp.ads.InterstitialAd):
// startInterstitial() loads its ad unit through an AdView (the in-tree BaseAdView: Admixer's own ad,
// then the stand-in network) and passes the answer on: the loaded ad view is shown in a plain
// full-screen dialog (onReceivedAd, DISPLAYED; closing it sends CLOSE), a failure is reported with
// the last adapter's name (onFailedToReceiveAd), a click as CLICK.
package com.mitetix.admixerssp.ads;

import android.app.Dialog;
import android.content.Context;

import adstandin.StandInAds;

public class InterstitialAd {
    private final Context context;
    private AdInfo adInfo;
    private AdListener listener;
    private AdView view;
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
        view = new AdView(context);
        view.setAdViewListener(new AdListener() {
            @Override
            public void onReceivedAd(String adapterName, Object adView) {
                listener.onReceivedAd(adapterName, InterstitialAd.this);
                dialog = StandInAds.showInterstitial(context, view, () -> {
                    if (view != null) listener.onEventAd(InterstitialAd.this, AdEvent.CLOSE);
                });
                listener.onEventAd(InterstitialAd.this, AdEvent.DISPLAYED);
            }

            @Override
            public void onFailedToReceiveAd(Object adView, String adapterName, int errorCode, String errorMsg) {
                listener.onFailedToReceiveAd(InterstitialAd.this, adapterName, errorCode, errorMsg);
            }

            @Override
            public void onEventAd(Object adView, AdEvent event) {
                listener.onEventAd(InterstitialAd.this, event);
            }
        });
        view.setAdInfo(adInfo);
    }

    public void stopInterstitial() {
        if (view != null) view.onDestroy();
        view = null;
    }

    public void closeInterstitial() {
        stopInterstitial();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
