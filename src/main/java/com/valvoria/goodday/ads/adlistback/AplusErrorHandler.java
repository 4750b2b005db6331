/*
 * Handler given to AplusCode for error results; on any dispatched message it ignores the content
 * and, only when AplusCode.BANNER_NO_AD holds "NO", destroys the banner, starts the next slot and
 * clears the flag.
 */
package com.valvoria.goodday.ads.adlistback;

import android.os.Handler;
import android.os.Message;

import com.valvoria.goodday.ads.AplusCode;

class AplusErrorHandler extends Handler {

    final AplusAdListener outer;

    AplusErrorHandler(AplusAdListener outerRef) {
        super();
        outer = outerRef;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (AplusCode.BANNER_NO_AD.equals("NO")) {
            AdsHelperBannerBack.BannerBackDestoryValnozo(outer.activity);
            AdsHelperBannerBack.BANNER_AD_BACK_AFTER(outer.activity, outer.percent, outer.index, "메조");
            AplusCode.BANNER_NO_AD = "";
        }
    }


}
