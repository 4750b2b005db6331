/*
 * Passed to AplusCode.onAdSuccessCode. It advances the list only while AplusCode.NO_AD is "NO",
 * after destroying the page and clearing the flag. The no-argument Handler constructor binds it to
 * the Looper of the thread running the ValnoZoListener callback.
 */
package com.valvoria.goodday.ads.adlist;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.valvoria.goodday.ads.AplusCode;

class ValnozoInterSuccessHandler extends Handler {
    final ValnoZoListener listener;

    ValnozoInterSuccessHandler(ValnoZoListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressLint("LongLogTag")
    public void dispatchMessage(Message msg){
        if(AplusCode.NO_AD.equals("NO")){
            AdsHelperInterList.InterListDestoryValnozo(listener.activity);
            AplusCode.NO_AD = "";
            AdsHelperInterList.INTER_AD_LIST_AFTER(listener.activity, listener.percent, listener.adListNo, "메조");
        }
    }
}
