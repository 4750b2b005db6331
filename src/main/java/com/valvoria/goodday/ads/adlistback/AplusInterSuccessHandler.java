package com.valvoria.goodday.ads.adlistback;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.valvoria.goodday.ads.AplusCode;

/**
 * Handler passed to AplusCode for success codes. Because dispatchMessage is overridden, every
 * message runs this check, and handleMessage and posted callbacks are bypassed.
 */
class AplusInterSuccessHandler extends Handler {
    final AplusInterAdListener adListener;

    AplusInterSuccessHandler(AplusInterAdListener listener) {
        this.adListener = listener;
    }

    @Override
    @SuppressLint("LongLogTag")
    public void dispatchMessage(Message msg) {
        // Only "NO" moves on to the next slot. The reset is repeated here because
        // InterBackDestoryValnozo clears the flag only when a page exists.
        if (AplusCode.NO_AD.equals("NO")) {
            AdsHelperInterBack.InterBackDestoryValnozo(adListener.activity);
            AplusCode.NO_AD = "";

            AdsHelperInterBack.INTER_AD_BACK_AFTER(adListener.activity, adListener.percent, adListener.index,"메조");
        }
    }

}
