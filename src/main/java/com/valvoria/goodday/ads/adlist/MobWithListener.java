/*
 * Receives MobWith interstitial callbacks for one request and keeps the activity, percent and
 * adListNo needed to continue the waterfall from that slot. A failed open destroys the ad and
 * advances the list at once. Load results are handed to MobWithLoadedRunnable, which either shows
 * the ad or advances. Close, click and open events do nothing.
 */
package com.valvoria.goodday.ads.adlist;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mobwith.sdk.Key;
import com.mobwith.sdk.callback.iInterstitialCallback;

class MobWithListener implements iInterstitialCallback {
    /**
     * Package-private so MobWithLoadedRunnable can read the saved position when it advances the
     * list.
     */
    final Activity activity;
    final int percent;
    final String adListNo;

    MobWithListener(Activity activity, int percent, String adListNo) {
        this.activity = activity;
        this.percent = percent;
        this.adListNo = adListNo;
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onClickEvent(Key.INTERSTITIAL_KEYCODE key_code) {
        if(key_code == Key.INTERSTITIAL_KEYCODE.ADCLICK){

        }
    }

    @Override
    public void onOpened() {
    }

    @Override
    public void onFailOpened() {
        AdsHelperInterList.InterListDestoryMobWith(activity);
        AdsHelperInterList.INTER_AD_LIST_AFTER(activity, percent, adListNo, "인라이플");
    }

    @Override
    public void onLoadedAdInfo(boolean isLoaded, String adInfo) {
        // 로드 결과는 메인 스레드에서 처리
        new Handler(Looper.getMainLooper()).post(new MobWithLoadedRunnable(this, isLoaded));
    }
}
