// Stand-in for the AdPopcorn SSP SDK's interstitial
// (com.igaworks.ssp.part.interstitial.AdPopcornSSPInterstitialAd): loadAd() answers later on the main
// looper with OnInterstitialLoaded (fill) or OnInterstitialReceiveFailed (no-fill), as
// adstandin.StandInAds decides; showAd() opens a plain full-screen dialog, closing reports
// OnInterstitialClosed.
package com.igaworks.ssp.part.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.igaworks.ssp.AdPopcornSSP;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.interstitial.listener.IInterstitialEventCallbackListener;

import java.util.Map;

import adstandin.StandInAds;

public class AdPopcornSSPInterstitialAd {
    private Context context;
    private String placementId;
    private IInterstitialEventCallbackListener listener;
    private boolean loaded;
    private boolean destroyed;
    private Dialog dialog;

    public AdPopcornSSPInterstitialAd(Context context) {
        this.context = context;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setCustomExtras(Map<String, Object> extras) {
    }

    public void setCurrentActivity(Activity activity) {
        this.context = activity;
    }

    public void setInterstitialEventCallbackListener(IInterstitialEventCallbackListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdPopcornSSP.register(this::destroy);
        StandInAds.answer(() -> {
            if (destroyed || listener == null || placementId == null) {
                return;
            }
            loaded = StandInAds.fills(StandInAds.ADPOPCORN);
            if (loaded) {
                listener.OnInterstitialLoaded();
            } else {
                listener.OnInterstitialReceiveFailed(new SSPErrorCode(SSPErrorCode.NO_AD, "No Ad"));
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showAd() {
        if (!loaded || destroyed) {
            if (listener != null) listener.OnInterstitialOpenFailed(new SSPErrorCode(SSPErrorCode.NO_AD, "Not loaded"));
            return;
        }
        loaded = false;
        dialog = StandInAds.showInterstitial(context, "AdPopcorn ad", () -> {
            // Every close reports type 0, and OnInterstitialClicked is never called here, whereas
            // the SDK reports clicks on the ad.
            if (!destroyed && listener != null) listener.OnInterstitialClosed(0);
        });
        listener.OnInterstitialOpened();
    }

    public void destroy() {
        destroyed = true;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
