/*
 * Handles a MobWith load result on the main thread. A failed load destroys the static ad and moves
 * to the next slot using the listener's saved position. A successful one shows the ad only if
 * AdsHelperInterList still holds it and reports it loaded.
 */
package com.valvoria.goodday.ads.adlist;

class MobWithLoadedRunnable implements Runnable {
    final MobWithListener mobWithListener;
    final boolean loaded;

    MobWithLoadedRunnable(MobWithListener mobWithListener, boolean loaded) {
        this.mobWithListener = mobWithListener;
        this.loaded = loaded;
    }

    @Override
    public void run() {
        if (!loaded) {
            AdsHelperInterList.InterListDestoryMobWith(mobWithListener.activity);
            AdsHelperInterList.INTER_AD_LIST_AFTER(mobWithListener.activity, mobWithListener.percent, mobWithListener.adListNo, "인라이플");
        } else {
            // If the ad was destroyed or is not loaded, nothing is shown and the list does not
            // advance either.
            if (AdsHelperInterList.mMobWith_List_InterstitialAd == null || !AdsHelperInterList.mMobWith_List_InterstitialAd.isLoaded()) {
                return;
            }
            AdsHelperInterList.mMobWith_List_InterstitialAd.show();
        }
    }
}
