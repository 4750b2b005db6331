// Stand-in for the AdPopcorn SSP SDK's banner view (com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd),
// declared in layouts: loadAd() answers later on the main looper with OnBannerAdReceiveSuccess (fill)
// or OnBannerAdReceiveFailed (no-fill), as adstandin.StandInAds decides; stopAd() silences it.
package com.igaworks.ssp.part.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.igaworks.ssp.AdPopcornSSP;
import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.BannerAnimType;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener;

import adstandin.StandInAds;

public class AdPopcornSSPBannerAd extends TextView {
    private String placementId;
    private IBannerEventCallbackListener listener;
    private boolean stopped;

    public AdPopcornSSPBannerAd(Context context) {
        super(context);
    }

    public AdPopcornSSPBannerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Size, refresh time, network timeout, animation and background colour settings are ignored,
     * so each loadAd answers once and the banner never refreshes on a timer as the SDK's does.
     */
    public void setAdSize(AdSize size) {
    }

    public void setRefreshTime(int seconds) {
    }

    public void setNetworkScheduleTimeout(int seconds) {
    }

    public void setBannerAnimType(BannerAnimType type) {
    }

    public void setAutoBgColor(boolean auto) {
    }

    public void setBannerEventCallbackListener(IBannerEventCallbackListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        stopped = false;
        AdPopcornSSP.register(this::stopAd);
        StandInAds.answer(() -> {
            if (stopped || listener == null || placementId == null) {
                return;
            }
            if (StandInAds.fills(StandInAds.ADPOPCORN)) {
                setText("AdPopcorn ad");
                listener.OnBannerAdReceiveSuccess();
            } else {
                listener.OnBannerAdReceiveFailed(new SSPErrorCode(SSPErrorCode.NO_AD, "No Ad"));
            }
        });
    }

    public void stopAd() {
        stopped = true;
    }
}
