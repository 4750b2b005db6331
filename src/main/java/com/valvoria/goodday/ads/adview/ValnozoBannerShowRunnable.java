/*
 * Finishes a Valnozo success on the UI thread.
 */
package com.valvoria.goodday.ads.adview;

import android.view.View;

import com.valvoria.goodday.ads.AplusCode;

/**
 * Runs on the UI thread for an ValnozoSuccessHandler message. handler.resultCode holds the message
 * string from onAdSuccessCode.
 */
class ValnozoBannerShowRunnable implements Runnable {
    final ValnozoSuccessHandler handler;

    ValnozoBannerShowRunnable(ValnozoSuccessHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if ("200".equals(this.handler.resultCode)) {
            // The view field is null if BannerViewDestoryValnozo ran before this runnable, and
            // then nothing is added.
            if (AdsHelperBannerView.mValnozo_View_Banner_AdManView != null && AdsHelperBannerView.mValnozo_View_Banner_Layout != null) {
                AdsHelperBannerView.mValnozo_View_Banner_Layout.setVisibility(View.VISIBLE);

                AdsHelperBannerView.mValnozo_View_Banner_AdManView.addBannerView(AdsHelperBannerView.mValnozo_View_Banner_Layout);
            }
        } else {
            // Any result other than "200" ends this slot the same way as an empty message in
            // ValnozoBannerListener.
            AdsHelperBannerView.BannerViewDestoryValnozo(this.handler.listener.activity);  //애드플러스 광고 배너뷰 삭제
            AdsHelperBannerView.BANNER_AD_VIEW_AFTER(this.handler.listener.activity, this.handler.listener.probability, this.handler.listener.slot, "\uba54\uc870");
            AplusCode.BANNER_NO_AD = "";
        }
    }
}
