/*
 * Receives AdBannerView callbacks for one Valnozo request and carries the activity, probability
 * and slot needed to continue the waterfall. A non-empty message goes to AplusCode together with a
 * success, error or fail handler that holds this listener. An empty message, or a "house" response
 * on success, is treated at once as no ad: the view is destroyed, the next slot loads and
 * AplusCode.BANNER_NO_AD is cleared.
 */
package com.valvoria.goodday.ads.adview;

import android.app.Activity;

import com.valvoria.goodday.ads.AplusCode;

import listener.AdListener2;

class ValnozoBannerListener implements AdListener2 {
    final Activity activity;
    final int probability;
    /**
     * The slot this request filled, handed to BANNER_AD_VIEW_AFTER so the slot after it loads.
     */
    final String slot;

    ValnozoBannerListener(Activity activity, int probability, String slot){
        this.activity = activity;
        this.probability = probability;
        this.slot = slot;
    }

    @Override
    public void onAdEvent(Object sender, String adType, String eventCode, String message, String messageEtc) {
        //adclick 또는 close 이벤트이면 애드플러스 광고 배너뷰 삭제
        if ("adclick".equals(eventCode) || "close".equals(eventCode)) {
            // Only removes the banner; the waterfall does not advance.
            AdsHelperBannerView.BannerViewDestoryValnozo(this.activity);
        }
    }

    @Override
    public void onAdErrorCode(Object sender, String adType, String errorCode, String errorMsg, String processCtl) {
        if (!errorMsg.isEmpty()) {
            AplusCode.onAdErrorCode(errorCode, errorMsg, processCtl, new ValnozoErrorHandler(this));
        } else {
            AdsHelperBannerView.BannerViewDestoryValnozo(this.activity);
            AdsHelperBannerView.BANNER_AD_VIEW_AFTER(this.activity, this.probability, this.slot, "\uba54\uc870");
            // Cleared here as well because BannerViewDestoryValnozo resets the flag only when the
            // view still exists.
            AplusCode.BANNER_NO_AD = "";

        }
    }

    @Override
    public void onAdSuccessCode(Object sender, String adType, String responseCode, String message, String processCtl) {
        // A "house" response code is handled the same as an empty message.
        if (!message.isEmpty() && !responseCode.equals("house")) {
            AplusCode.onAdSuccessCode(responseCode, message, processCtl, new ValnozoSuccessHandler(this, message));
        } else {
            AdsHelperBannerView.BannerViewDestoryValnozo(this.activity);
            AdsHelperBannerView.BANNER_AD_VIEW_AFTER(this.activity, this.probability, this.slot, "\uba54\uc870");
            AplusCode.BANNER_NO_AD = "";
        }

    }

    @Override
    public void onAdFailCode(Object sender, String adType, String failCode, String message, String processCtl) {
        if (!message.isEmpty()) {
            AplusCode.onAdFailCode(failCode, message, processCtl, new ValnozoFailHandler(this));

        } else {
            AdsHelperBannerView.BannerViewDestoryValnozo(this.activity);  //애드플러스 광고 배너뷰 삭제
            AdsHelperBannerView.BANNER_AD_VIEW_AFTER(this.activity, this.probability, this.slot, "\uba54\uc870");
            AplusCode.BANNER_NO_AD = "";
        }
    }

    @Override
    public void onPermissionSetting(Object sender, String adType) {

    }
}
