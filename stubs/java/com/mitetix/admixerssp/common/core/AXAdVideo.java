// Stand-in for the Admixer SDK's video ad view (com.mitetix.admixerssp.common.core.AXAdVideo): driven
// through sendCommand like AXAdView (1 listener, 3 start, 6 ad data, 7 pause); on start it answers the
// listener's responseAXEvent later on the main looper with onReceivedAd (fill) or onFailedToReceiveAd
// (no-fill), as adstandin.StandInAds decides for "admixer".
package com.mitetix.admixerssp.common.core;

import android.content.Context;
import android.widget.TextView;

import java.lang.reflect.Method;

import org.json.JSONObject;

import adstandin.StandInAds;

public class AXAdVideo extends TextView {
    private Object listener;
    private JSONObject adData;
    private boolean paused;

    public AXAdVideo(Context context) {
        super(context);
    }

    public Object sendCommand(int code, Object data, Object extra) {
        switch (code) {
            case 1:
                listener = data;
                break;
            case 3:
                adData = extra instanceof JSONObject ? (JSONObject) extra : new JSONObject();
                StandInAds.answer(() -> {
                    if (StandInAds.fills(StandInAds.ADMIXER)) {
                        setText("Admixer video ad");
                        notifyListener("onReceivedAd", 0, null);
                    } else {
                        notifyListener("onFailedToReceiveAd", 1, "No ad");
                    }
                });
                break;
            case 6:
                return adData;
            case 7:
                paused = true;
                break;
            default:
                break;
        }
        return null;
    }

    private void notifyListener(String name, int code, Object extra) {
        if (listener == null) return;
        try {
            Method m = listener.getClass().getMethod("responseAXEvent", Object.class, String.class, Integer.class, Object.class);
            m.invoke(listener, this, name, code, extra);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
