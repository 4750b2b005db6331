/*
 * Listens to a MobWith interstitial for one slot. A failed open tears it down and advances. Load
 * results are posted to the main thread, where MobWithLoadRunnable shows the ad or advances.
 */
package com.valvoria.goodday.ads.adlistback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mobwith.sdk.Key;
import com.mobwith.sdk.callback.iInterstitialCallback;

class MobWithAdCallback implements iInterstitialCallback {
    final Activity activity;
    final int percent;
    final String index;

    MobWithAdCallback(Activity activity, int percent, String index) {
        this.activity = activity;
        this.percent = percent;
        this.index = index;
    }

    @Override
    public void onClickEvent(Key.INTERSTITIAL_KEYCODE keycode) {
    }

    @Override
    public void onFailOpened() {
        AdsHelperInterBack.InterBackDestoryMobWith(this.activity);
        AdsHelperInterBack.INTER_AD_BACK_AFTER(this.activity, this.percent, this.index, "인라이플");
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onOpened() {
    }

    @Override
    public void onLoadedAdInfo(boolean result, String sessionID) {
        // Posting to the main Looper runs the show or teardown on the main thread, whichever
        // thread delivers this result.
        new Handler(Looper.getMainLooper()).post(new MobWithLoadRunnable(this, result));
    }
}
