/*
 * On a message, if AplusCode.BANNER_NO_AD is "NO", destroys the Valnozo banner, moves to the next
 * slot and clears the flag; otherwise nothing happens.
 */
package com.valvoria.goodday.ads.adview;

import android.os.Handler;
import android.os.Message;

import com.valvoria.goodday.ads.AplusCode;

class ValnozoFailHandler extends Handler {
    final ValnozoBannerListener listener;

    ValnozoFailHandler(ValnozoBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Because dispatchMessage is overridden, the content of msg is never read.
        if (AplusCode.BANNER_NO_AD.equals("NO")) {
            AdsHelperBannerView.BannerViewDestoryValnozo(this.listener.activity);
            AdsHelperBannerView.BANNER_AD_VIEW_AFTER(this.listener.activity, this.listener.probability, this.listener.slot, "\uba54\uc870");
            AplusCode.BANNER_NO_AD = "";
        }
    }
}
