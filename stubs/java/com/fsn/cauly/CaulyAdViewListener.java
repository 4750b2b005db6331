// Stand-in for the Cauly SDK's banner listener (com.fsn.cauly.CaulyAdViewListener).
package com.fsn.cauly;

public interface CaulyAdViewListener {
    void onReceiveAd(CaulyAdView adView, boolean isChargeableAd);

    void onFailedToReceiveAd(CaulyAdView adView, int errorCode, String errorMsg);

    void onShowLandingScreen(CaulyAdView adView);

    void onCloseLandingScreen(CaulyAdView adView);

    void onClickAd(CaulyAdView adView);
}
