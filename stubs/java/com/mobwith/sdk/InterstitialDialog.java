// Stand-in for the MobWith SDK's interstitial (com.mobwith.sdk.InterstitialDialog): load() answers
// later on the main looper with onLoadedAdInfo (fill or no-fill, as adstandin.StandInAds decides);
// show() opens a plain full-screen dialog and reports onOpened, closing it reports onClosed.
package com.mobwith.sdk;

import android.app.Dialog;
import android.content.Context;

import com.mobwith.sdk.callback.iInterstitialCallback;

import adstandin.StandInAds;

public class InterstitialDialog {
    private final Context context;
    private String unitId;
    private iInterstitialCallback listener;
    private boolean loaded;
    private boolean closed;
    private Dialog dialog;

    public InterstitialDialog(Context context) {
        this.context = context;
    }

    public InterstitialDialog setBackCancel(boolean backCancel) {
        return this;
    }

    public InterstitialDialog setType(Key.INTERSTITIAL_TYPE type) {
        return this;
    }

    public InterstitialDialog setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    public InterstitialDialog build() {
        return this;
    }

    public void setAdListener(iInterstitialCallback listener) {
        this.listener = listener;
    }

    public void load() {
        StandInAds.answer(() -> {
            if (closed || listener == null || unitId == null) {
                return;
            }
            loaded = StandInAds.fills(StandInAds.MOBWITH);
            listener.onLoadedAdInfo(loaded, loaded ? "" : "no ad");
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded || closed) {
            if (listener != null) listener.onFailOpened();
            return;
        }
        dialog = StandInAds.showInterstitial(context, "MobWith ad", () -> {
            if (!closed && listener != null) listener.onClosed();
        });
        listener.onOpened();
    }

    public void close() {
        closed = true;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
