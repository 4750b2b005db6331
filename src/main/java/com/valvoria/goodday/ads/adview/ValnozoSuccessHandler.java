/*
 * Hands every message it receives to ValnozoBannerShowRunnable on the activity's UI thread, so the
 * view changes run there whatever thread dispatches the message. resultCode is the message string
 * from onAdSuccessCode, and it decides whether the runnable shows the banner.
 */
package com.valvoria.goodday.ads.adview;

import android.os.Handler;
import android.os.Message;

class ValnozoSuccessHandler extends Handler {
    final ValnozoBannerListener listener;
    final String resultCode;

    ValnozoSuccessHandler(ValnozoBannerListener listener, String resultCode) {
        this.listener = listener;
        this.resultCode = resultCode;
    }

    @Override
    public void dispatchMessage(Message msg) {
        this.listener.activity.runOnUiThread(new ValnozoBannerShowRunnable(this));
    }
}
