package com.valvoria.goodday.ads.adlist;

import android.os.Handler;
import android.os.Message;

/**
 * Any message it receives, whatever its contents, schedules ValnozoShowRunnable on the activity's
 * UI thread.
 */
class ValnozoSuccessHandler extends Handler
{
    final ValnozoAdListener listener;
    final String adCode;

    ValnozoSuccessHandler(ValnozoAdListener listener, String adCode)
    {
        this.listener = listener;
        this.adCode = adCode;
    }

    @Override
    public void dispatchMessage(Message msg)
    {
        this.listener.activity.runOnUiThread(new ValnozoShowRunnable(this));
    }
}
