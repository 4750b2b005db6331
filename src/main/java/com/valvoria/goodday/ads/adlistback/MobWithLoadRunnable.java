/*
 * Acts on a MobWith load result on the main thread. On success it shows the current static dialog;
 * on failure it tears it down and advances from the callback's slot.
 */
package com.valvoria.goodday.ads.adlistback;

class MobWithLoadRunnable implements Runnable {
    final MobWithAdCallback adCallback;
    final boolean loaded;

    MobWithLoadRunnable(MobWithAdCallback adCallback, boolean loaded) {
        this.adCallback = adCallback;
        this.loaded = loaded;
    }

    @Override
    public void run() {
        if (this.loaded) {
            // Reads the static field rather than a captured instance, so a teardown in between
            // leaves nothing to show.
            if (AdsHelperInterBack.mMobWith_Back_InterstitialAd != null && AdsHelperInterBack.mMobWith_Back_InterstitialAd.isLoaded()) {
                AdsHelperInterBack.mMobWith_Back_InterstitialAd.show();
            }
        } else {
            AdsHelperInterBack.InterBackDestoryMobWith(this.adCallback.activity);
            AdsHelperInterBack.INTER_AD_BACK_AFTER(this.adCallback.activity, this.adCallback.percent, this.adCallback.index, "인라이플");
        }
    }
}
