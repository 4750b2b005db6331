/*
 * Receives AdManPage callbacks for one interstitial slot and keeps the activity, percent and slot
 * index needed to resume the waterfall. A non-empty code goes to AplusCode along with a handler
 * built on this listener. An empty code moves on only when AplusCode.NO_AD is "NO": the page is
 * destroyed, the flag is cleared and INTER_AD_BACK_AFTER is called with this slot. Clicks and
 * closes only destroy the page.
 */
package com.valvoria.goodday.ads.adlistback;

import android.app.Activity;

import com.valvoria.goodday.ads.AplusCode;

import listener.AdListener2;

class AplusInterAdListener implements AdListener2 {
    final Activity activity;
    final int percent;
    /**
     * Slot number as a string. INTER_AD_BACK_AFTER uses it to pick the next slot.
     */
    final String index;

    AplusInterAdListener(Activity activity, int percent, String index) {
        this.activity = activity;
        this.percent = percent;
        this.index = index;
    }

    @Override
    public void onAdErrorCode(Object tag, String message,  String action, String code, String adjson) {
        if ("adclick".equals(action) || "close".equals(action)) {

        }
        if (!code.isEmpty()) {
            AplusCode.onAdErrorCode(action, code, adjson, new AplusInterErrorHandler(this));
        } else {
            if (AplusCode.NO_AD.equals("NO")) {
                AdsHelperInterBack.InterBackDestoryValnozo(this.activity);
                AplusCode.NO_AD = "";
                AdsHelperInterBack.INTER_AD_BACK_AFTER(this.activity, this.percent, this.index,"메조");
            }
        }
    }

    @Override
    public void onAdEvent(Object obj, String str, String action, String adj, String content) {
        if ("adclick".equals(action) || "close".equals(action)) {
            AdsHelperInterBack.InterBackDestoryValnozo(this.activity);
        }
    }

    @Override
    public void onAdFailCode(Object obj, String str, String action, String code, String adjson) {
        if (!code.isEmpty()) {
            AplusCode.onAdFailCode(action, code, adjson, new AplusInterFailHandler(this));
        } else {
            if (AplusCode.NO_AD.equals("NO")) {
                AdsHelperInterBack.InterBackDestoryValnozo(this.activity);
                AplusCode.NO_AD = "";

                AdsHelperInterBack.INTER_AD_BACK_AFTER(this.activity, this.percent, this.index,"메조");
            }
        }
    }

    @Override
    public void onAdSuccessCode(Object tag, String message, String action, String code, String adjson) {
        // A "house" action skips the success handler even when a code is present. It falls through
        // to the NO_AD check and advances only if that flag is "NO".
        if (!code.isEmpty() && !action.equals("house")) {
            AplusCode.onAdSuccessCode(action, code, adjson, new AplusInterSuccessHandler(this));
        } else {
            if (AplusCode.NO_AD.equals("NO")) {
                AdsHelperInterBack.InterBackDestoryValnozo(this.activity);
                AplusCode.NO_AD = "";

                AdsHelperInterBack.INTER_AD_BACK_AFTER(this.activity, this.percent, this.index,"메조");
            }
        }
    }

    @Override
    public void onPermissionSetting(Object obj, String adj) {
    }
}
