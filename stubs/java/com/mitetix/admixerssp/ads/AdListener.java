// Stand-in for the Admixer SDK's ad listener (com.mitetix.admixerssp.ads.AdListener).
package com.mitetix.admixerssp.ads;

public interface AdListener {
    void onReceivedAd(String adapterName, Object adView);

    void onFailedToReceiveAd(Object adView, String adapterName, int errorCode, String errorMsg);

    void onEventAd(Object adView, AdEvent event);
}
