// Stand-in for the Cauly SDK's banner view (com.fsn.cauly.CaulyAdView): once it has its ad info and
// listener it requests an ad and answers on the main looper with onReceiveAd (fill, chargeable) or
// onFailedToReceiveAd (no-fill), as decided by adstandin.StandInAds.
package com.fsn.cauly;

import android.content.Context;
import android.widget.TextView;

import adstandin.StandInAds;

public class CaulyAdView extends TextView {
    private CaulyAdInfo adInfo;
    private CaulyAdViewListener listener;
    private boolean destroyed;

    public CaulyAdView(Context context) {
        super(context);
    }

    public void setAdInfo(CaulyAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setAdViewListener(CaulyAdViewListener listener) {
        this.listener = listener;
        StandInAds.answer(this::answer);
    }

    private void answer() {
        if (destroyed || listener == null || adInfo == null) {
            return;
        }
        if (StandInAds.fills(StandInAds.CAULY)) {
            setText("Cauly ad");
            listener.onReceiveAd(this, true);
        } else {
            listener.onFailedToReceiveAd(this, 200, "No Fill");
        }
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
