/*
 * Follows up AplusCode.onAdErrorCode. Overriding dispatchMessage means the message content and
 * handleMessage are never used; only a "NO" in AplusCode.BANNER_NO_AD destroys the banner, tries
 * the next slot and clears the flag.
 */
package com.valvoria.goodday.ads.adlist;

import android.os.Handler;
import android.os.Message;

import com.valvoria.goodday.ads.AplusCode;

class ValnozoErrorHandler extends Handler
{
    final ValnozoAdListener listener;

    ValnozoErrorHandler(ValnozoAdListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void dispatchMessage(Message msg)
    {
        if(AplusCode.BANNER_NO_AD.equals("NO"))
        {
            AdsHelperBannerList.BannerListDestoryValnozo(listener.activity);
            AdsHelperBannerList.BANNER_AD_LIST_AFTER(listener.activity, listener.probability, listener.listNo, "메조");
            AplusCode.BANNER_NO_AD = "";
        }
    }
}
