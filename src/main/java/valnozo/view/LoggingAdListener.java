/*
 * Sits between an AdBannerView and the listener stored in the view's adListener field. Each
 * callback is logged with a short prefix unless the view's pageMode is set, and is then passed on
 * unchanged. The listener is read from the view on every call, so one set or replaced later is
 * still reached, and a null listener means nothing is forwarded.
 */
package valnozo.view;

import app.log.Logger;

import listener.AdListener2;

import org.json.JSONObject;

/**
 * AdManView 에서 이벤트 핸들러 로그 기록
 *
 */
class LoggingAdListener implements AdListener2 {
    public final AdBannerView adView;

    public LoggingAdListener(AdBannerView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdErrorCode(Object sender, String placementId, String type, String action, String message) {
        if (!adView.pageMode) {
            Logger.logView("ERR_" + type + "_" + action);
        }
        // Logging happens before forwarding, so the entry is written even when no listener is set.
        AdListener2 listener = adView.adListener;
        if (listener != null) {
            listener.onAdErrorCode(sender, placementId, type, action, message);
        }
    }

    @Override
    public void onAdEvent(Object sender, String placementId, String type, String action, String message) {
        if (!adView.pageMode) {
            Logger.logView("E_" + type);
        }
        AdListener2 listener = adView.adListener;
        if (listener != null) {
            listener.onAdEvent(sender, placementId, type, action, message);
        }
    }

    @Override
    public void onAdFailCode(Object sender, String placementId, String type, String action, String message) {
        if (!adView.pageMode) {
            Logger.logView("F_" + type + "_" + action);
        }
        AdListener2 listener = adView.adListener;
        if (listener != null) {
            listener.onAdFailCode(sender, placementId, type, action, message);
        }
    }

    @Override
    public void onAdSuccessCode(Object sender, String placementId, String type, String action, String message) {
        // A success message that is not JSON, or that lacks a non-null ad_info, is logged with
        // "0".
        if (!adView.pageMode) {
            String adInfo = "0";
            try {
                final JSONObject json = new JSONObject(message);
                if(json != null && json.has("ad_info") && !json.isNull("ad_info")) {
                    adInfo = json.getString("ad_info");
                }
            } catch (Exception e) {
                adInfo = "0";
            }
            Logger.logView("S_" + type + "_" + action + " "+ adInfo);
        }
        AdListener2 listener = adView.adListener;
        if (listener != null) {
            listener.onAdSuccessCode(sender, placementId, type, action, message);
        }
    }

    @Override
    public void onPermissionSetting(Object sender, String message) {
        if (!adView.pageMode) {
            Logger.logView("P ");
        }
        AdListener2 listener = adView.adListener;
        if (listener != null) {
            listener.onPermissionSetting(sender, message);
        }
    }
}
