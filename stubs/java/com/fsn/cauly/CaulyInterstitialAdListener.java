// Stand-in for the Cauly SDK's interstitial listener (com.fsn.cauly.CaulyInterstitialAdListener).
package com.fsn.cauly;

public interface CaulyInterstitialAdListener {
    void onReceiveInterstitialAd(CaulyInterstitialAd ad, boolean isChargeableAd);

    void onFailedToReceiveInterstitialAd(CaulyInterstitialAd ad, int errorCode, String errorMsg);

    void onClosedInterstitialAd(CaulyInterstitialAd ad);

    /**
     * CaulyInterstitialAd here never calls this or onClickInterstitialAd.
     */
    void onLeaveInterstitialAd(CaulyInterstitialAd ad);

    void onClickInterstitialAd(CaulyInterstitialAd ad);
}
