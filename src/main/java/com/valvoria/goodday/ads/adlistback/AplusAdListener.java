/*
 * Receives the Aplus banner callbacks for one request. A non-empty version is handed to AplusCode
 * along with a handler that finishes the work. With an empty version, the listener tears the
 * banner down, advances the back banner chain from its stored slot and clears BANNER_NO_AD. The
 * handler classes read the activity, percent and index kept here to continue the chain.
 */
package com.valvoria.goodday.ads.adlistback;

import android.app.Activity;

import com.valvoria.goodday.ads.AplusCode;

import listener.AdListener2;

class AplusAdListener implements AdListener2 {

    final Activity activity;
    final int percent;
    final String index;

    AplusAdListener(Activity activityRef, int percentRef, String indexRef) {
        super();
        activity = activityRef;
        percent = percentRef;
        index= indexRef;
    }

    @Override
    public void onPermissionSetting(Object o, String s) {}

    /**
     * The version is forwarded as the result code that AplusSuccessRunnable tests against "200";
     * the "house" protocol counts as no ad, like an empty version.
     */
    public void onAdSuccessCode(Object o, String successCode, String protocol, String version, final String keyword) {
        if (!version.isEmpty() && !protocol.equals("house")) {
            AplusCode.onAdSuccessCode(protocol, version, keyword, new AplusSuccessHandler(this, version));
        } else {
            AdsHelperBannerBack.BannerBackDestoryValnozo(activity);
            AdsHelperBannerBack.BANNER_AD_BACK_AFTER(activity, percent, index, "메조");
            AplusCode.BANNER_NO_AD = "";
        }
    }

    public void onAdFailCode(Object o, String authCode, String protocol, String version, final String keyword) {
        if (!version.isEmpty()) {
            AplusCode.onAdFailCode(protocol, version, keyword, new AplusFailHandler(this));
        } else {
            AdsHelperBannerBack.BannerBackDestoryValnozo(activity);
            AdsHelperBannerBack.BANNER_AD_BACK_AFTER(activity, percent, index, "메조");
            AplusCode.BANNER_NO_AD = "";
        }
    }

    public void onAdErrorCode(Object o, String authCode, String protocol, String version, final String keyword) {
        if (!version.isEmpty()) {
            AplusCode.onAdErrorCode(protocol, version, keyword, new AplusErrorHandler(this));
        } else {
            AdsHelperBannerBack.BannerBackDestoryValnozo(activity);
            AdsHelperBannerBack.BANNER_AD_BACK_AFTER(activity, percent, index, "메조");
            AplusCode.BANNER_NO_AD = "";
        }
    }

    /**
     * A click or close only removes the banner; the chain does not advance.
     */
    public void onAdEvent(Object o, String protocol, String version, String keyword, String clickUrl) {
        if ("adclick".equals(version) || "close".equals(version)) {
            AdsHelperBannerBack.BannerBackDestoryValnozo(activity);
        }
    }

}
