// Stand-in for the MobWith SDK's banner listener (com.mobwith.sdk.callback.iBannerCallback).
package com.mobwith.sdk.callback;

public interface iBannerCallback {
    void onLoadedAdInfo(boolean isSuccess, String errorMessage);

    void onAdClicked();
}
