/*
 * Keeps the result code from AplusAdListener and, on any dispatched message, posts an
 * AplusSuccessRunnable to the activity's UI thread to act on it.
 */
package com.valvoria.goodday.ads.adlistback;

import android.os.Handler;
import android.os.Message;

class AplusSuccessHandler extends Handler {

    final AplusAdListener outer;
    final String code;


    AplusSuccessHandler(AplusAdListener outerRef, String codeRef) {
        super();
        outer = outerRef;
        code = codeRef;
    }

    @Override
    public void dispatchMessage(Message msg) {
        outer.activity.runOnUiThread(new AplusSuccessRunnable(this));
    }



}
