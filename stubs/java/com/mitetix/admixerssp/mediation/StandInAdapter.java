// Stand-in for a network adapter behind Admixer mediation (com.mitetix.admixerssp.mediation): loadAd()
// answers later on the main looper with onAdReceived (fill) or onAdReceiveAdFailed (no-fill), as
// adstandin.StandInAds decides for "admixer"; its view is a plain text banner.
package com.mitetix.admixerssp.mediation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitetix.admixerssp.ads.AdInfo;

import adstandin.StandInAds;

public class StandInAdapter implements AdAdapter {
    private TextView view;
    private AdAdapterListener listener;
    private boolean closed;

    @Override
    public void initAdapter(Context context, Object config, AdInfo adInfo) {
        view = new TextView(context);
    }

    @Override
    public void setAdAdapterListener(AdAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean loadAd() {
        StandInAds.answer(() -> {
            if (closed || listener == null) {
                return;
            }
            if (StandInAds.fills(StandInAds.ADMIXER)) {
                view.setText("Admixer ad");
                listener.onAdReceived(getAdapterName());
            } else {
                listener.onAdReceiveAdFailed(getAdapterName(), -2147483643, "No ad");
            }
        });
        return true;
    }

    @Override
    public void closeAdapter() {
        closed = true;
    }

    @Override
    public String getAdapterName() {
        return "StandIn";
    }

    @Override
    public View getView() {
        return view;
    }
}
