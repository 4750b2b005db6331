// Stand-in for the AdPopcorn SSP SDK's interstitial listener
// (com.igaworks.ssp.part.interstitial.listener.IInterstitialEventCallbackListener).
package com.igaworks.ssp.part.interstitial.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface IInterstitialEventCallbackListener {
    void OnInterstitialLoaded();

    void OnInterstitialReceiveFailed(SSPErrorCode errorCode);

    void OnInterstitialOpened();

    void OnInterstitialOpenFailed(SSPErrorCode errorCode);

    void OnInterstitialClosed(int closeType);

    void OnInterstitialClicked();
}
