/*
 * Applies the success code on the UI thread: "200" shows and attaches the Valnozo banner, and any
 * other code falls back to the next slot.
 */
package com.valvoria.goodday.ads.adlist;

import android.view.View;

import com.valvoria.goodday.ads.AplusCode;

/**
 * Runs on the UI thread and shows or drops the Valnozo banner according to the code captured in the
 * handler.
 */
class ValnozoShowRunnable implements Runnable
{
    final ValnozoSuccessHandler handler;

    ValnozoShowRunnable(ValnozoSuccessHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run()
    {
        // "200".equals is written this way so that a null adCode counts as a non-200 code and
        // falls back instead of throwing.
        if("200".equals(handler.adCode))
        {
            // The banner may have been destroyed between the request and this run, so both statics
            // are checked and nothing is attached if either is null.
            if (AdsHelperBannerList.mValnozo_List_Banner_AdManView != null && AdsHelperBannerList.mValnozo_List_Banner_Layout != null)
            {
                AdsHelperBannerList.mValnozo_List_Banner_Layout.setVisibility(View.VISIBLE);
                AdsHelperBannerList.mValnozo_List_Banner_AdManView.addBannerView(AdsHelperBannerList.mValnozo_List_Banner_Layout);
            }
        }
        else
        {
            AdsHelperBannerList.BannerListDestoryValnozo(handler.listener.activity);
            AdsHelperBannerList.BANNER_AD_LIST_AFTER(handler.listener.activity, handler.listener.probability, handler.listener.listNo, "메조");
            AplusCode.BANNER_NO_AD ="";
        }
    }
}
