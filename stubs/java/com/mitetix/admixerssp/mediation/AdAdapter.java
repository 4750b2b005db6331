// Stand-in for the Admixer SDK's mediation adapter contract (com.mitetix.admixerssp.mediation.AdAdapter);
// by default an adapter loads for every display (interstitial, load-only, popup).
package com.mitetix.admixerssp.mediation;

import android.content.Context;
import android.view.View;

import com.mitetix.admixerssp.ads.AdInfo;

public interface AdAdapter {
    interface AdAdapterListener {
        void onAdReceived(String adapterName);

        void onAdReceiveAdFailed(String adapterName, int errorCode, String message);

        void onAdClick(String clickUrl);

        void onInterstitialAdShown(String adapterName);

        void onInterstitialAdClosed(String adapterName);

        void onNativeAdShown(String adapterName);

        void onLeftClicked(String adapterName);

        void onRightClicked(String adapterName);
    }

    void initAdapter(Context context, Object config, AdInfo adInfo);

    void setAdAdapterListener(AdAdapterListener listener);

    default void setLoadOnly(boolean loadOnly) {
    }

    default boolean canInterstitialAd() {
        return true;
    }

    default boolean canLoadOnly() {
        return true;
    }

    default boolean canPopupAd() {
        return true;
    }

    /** Starts a load; the answer comes through the listener. */
    boolean loadAd();

    void closeAdapter();

    String getAdapterName();

    View getView();
}
