/*
 * Handler given to AplusCode.onAdFailCode. Because it overrides dispatchMessage, every message
 * runs the same NO_AD check and may advance the waterfall from the listener's slot.
 */
package com.valvoria.goodday.ads.adlistback;

import android.os.Handler;
import android.os.Message;

import com.valvoria.goodday.ads.AplusCode;

class AplusInterFailHandler extends Handler {
    final AplusInterAdListener adListener;

    AplusInterFailHandler(AplusInterAdListener listener) {
        this.adListener = listener;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (AplusCode.NO_AD.equals("NO")) {
            AdsHelperInterBack.InterBackDestoryValnozo(adListener.activity);
            AplusCode.NO_AD = "";

            AdsHelperInterBack.INTER_AD_BACK_AFTER(adListener.activity, adListener.percent, adListener.index, "메조");
        }
    }

}
