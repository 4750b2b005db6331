// Stand-in for the Admixer SDK's own-ad adapter (com.mitetix.admixerssp.mediation.AdMixerAdapter), which
// BaseAdView builds by reflection when a unit's adapter "AdMixer" is selected: it makes the in-tree AXAdView
// for the unit, loads it at the unit's size (AXAdView -> WebAdLoader -> AdRequest2 -> Admixer's ad server)
// and relays the view's received, failed and clicked events to BaseAdView's adapter listener.
package com.mitetix.admixerssp.mediation;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.mitetix.admixerssp.ads.AdInfo;
import com.mitetix.admixerssp.common.AdMixer;
import com.mitetix.admixerssp.common.core.AXAdView;

import java.util.Map;

import org.json.JSONObject;

public class AdMixerAdapter implements AdAdapter {
    private AXAdView view;
    private AdInfo adInfo;
    private AdAdapterListener listener;

    @Override
    public void initAdapter(Context context, Object config, AdInfo adInfo) {
        this.adInfo = adInfo;
        view = new AXAdView(context);
    }

    @Override
    public void setAdAdapterListener(AdAdapterListener listener) {
        this.listener = listener;
    }

    /** Starts the view; an empty parent rect grows to the unit's size in banner mode. */
    @Override
    public boolean loadAd() {
        AdMixer mixer = AdMixer.getInstance();
        String unit = adInfo.getAdUnitId();
        view.sendCommand(1, this, null);
        view.sendCommand(2, new Rect(), null);
        view.sendCommand(3, new JSONObject(Map.of("media_key", mixer.getMediaKey(), "adunit_id", unit,
                "width", mixer.getWidth(unit), "height", mixer.getHeight(unit))), null);
        return true;
    }

    /** AXAdView's events, which it calls by reflection. */
    public void responseAXEvent(Object adView, String event, Integer code, Object extra) {
        if (listener == null) {
            return;
        }
        switch (event) {
            case "onReceivedAd":
                listener.onAdReceived(getAdapterName());
                break;
            case "onFailedToReceiveAd":
                listener.onAdReceiveAdFailed(getAdapterName(), code, (String) extra);
                break;
            case "onClickedAd":
                listener.onAdClick(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void closeAdapter() {
        view.sendCommand(4, null, null);
    }

    @Override
    public String getAdapterName() {
        return "AdMixer";
    }

    @Override
    public View getView() {
        return view;
    }
}
