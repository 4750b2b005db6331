// Stand-in for the MobWith SDK's interstitial listener (com.mobwith.sdk.callback.iInterstitialCallback).
package com.mobwith.sdk.callback;

import com.mobwith.sdk.Key;

public interface iInterstitialCallback {
    void onLoadedAdInfo(boolean isLoaded, String adInfo);

    void onOpened();

    void onFailOpened();

    void onClosed();

    void onClickEvent(Key.INTERSTITIAL_KEYCODE keyCode);
}
