/*
 * Passed to AplusCode.onAdErrorCode. Whatever message arrives, it advances the list only while
 * AplusCode.NO_AD is "NO", clearing the flag first so a repeat message cannot advance twice.
 * Overriding dispatchMessage bypasses handleMessage and posted callbacks.
 */
package com.valvoria.goodday.ads.adlist;

import android.os.Handler;
import android.os.Message;

import com.valvoria.goodday.ads.AplusCode;

class ValnozoInterErrorHandler extends Handler {
    final ValnoZoListener listener;

    ValnozoInterErrorHandler(ValnoZoListener listener) {
        this.listener = listener;
    }

    @Override
    public void dispatchMessage(Message msg){
        if(AplusCode.NO_AD.equals("NO")){
            AdsHelperInterList.InterListDestoryValnozo(listener.activity);
            AplusCode.NO_AD = "";
            AdsHelperInterList.INTER_AD_LIST_AFTER(listener.activity, listener.percent, listener.adListNo, "메조");
        }
    }
}
