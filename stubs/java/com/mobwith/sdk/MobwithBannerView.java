// Stand-in for the MobWith SDK's banner view (com.mobwith.sdk.MobwithBannerView): loadAd() answers
// later on the main looper with onLoadedAdInfo(true, ..) (fill) or onLoadedAdInfo(false, ..) (no-fill),
// as adstandin.StandInAds decides; destroyAd() silences it.
package com.mobwith.sdk;

import android.content.Context;
import android.widget.TextView;

import com.mobwith.sdk.callback.iBannerCallback;

import adstandin.StandInAds;

public class MobwithBannerView extends TextView {
    private String unitId;
    private iBannerCallback listener;
    private boolean destroyed;

    public MobwithBannerView(Context context) {
        super(context);
    }

    public MobwithBannerView setBannerUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    public void setAdListener(iBannerCallback listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.answer(() -> {
            if (destroyed || listener == null || unitId == null) {
                return;
            }
            boolean fill = StandInAds.fills(StandInAds.MOBWITH);
            if (fill) setText("MobWith ad");
            listener.onLoadedAdInfo(fill, fill ? "" : "no ad");
        });
    }

    public void destroyAd() {
        destroyed = true;
    }
}
