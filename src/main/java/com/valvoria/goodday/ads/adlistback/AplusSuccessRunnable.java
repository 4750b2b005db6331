/*
 * Finishes a successful Aplus response on the UI thread.
 */
package com.valvoria.goodday.ads.adlistback;

import android.view.View;

import com.valvoria.goodday.ads.AplusCode;

class AplusSuccessRunnable implements Runnable {

    final private AplusSuccessHandler wrapper;

    AplusSuccessRunnable(AplusSuccessHandler wrapperRef) {
        super();
        wrapper = wrapperRef;
    }

    @Override
    public void run() {
            // Only the code "200" shows the layout and attaches the banner; any other code counts
            // as no ad, tearing down, advancing from the listener's slot and clearing
            // BANNER_NO_AD.
            if ("200".equals(wrapper.code)) {
                // BannerBackDestoryValnozo nulls the view field, so a teardown that ran before
                // this runnable skips the attach.
                if (AdsHelperBannerBack.mValnozo_Back_Banner_AdManView != null && AdsHelperBannerBack.mValnozo_Back_Banner_Layout != null) {
                    AdsHelperBannerBack.mValnozo_Back_Banner_Layout.setVisibility(View.VISIBLE);
                    AdsHelperBannerBack.mValnozo_Back_Banner_AdManView.addBannerView(AdsHelperBannerBack.mValnozo_Back_Banner_Layout);
                }
            } else {
                AdsHelperBannerBack.BannerBackDestoryValnozo(wrapper.outer.activity);
                AdsHelperBannerBack.BANNER_AD_BACK_AFTER(wrapper.outer.activity, wrapper.outer.percent, wrapper.outer.index, "메조");
                AplusCode.BANNER_NO_AD = "";
            }
    }
}
