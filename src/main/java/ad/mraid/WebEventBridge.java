/*
 * Receives the listener callbacks that JsBridge raises from the ad script and turns them into
 * holder state and outward notifications. The error and permission callbacks clear lastType, need
 * both eventHandler and adListener, and then pass the report to a new thread that posts it to
 * eventHandler. The fail and success callbacks ask mediationManager.isValid first: when it returns
 * true, the next source is loaded and nothing is reported. Before that check, the success callback
 * applies the script's JSON configuration, then any floating-banner layout and the background
 * color.
 */
package ad.mraid;

import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.meverage.sdk.model.VerificationInfo;
import com.mmc.man.data.AdData;

import java.util.ArrayList;

import app.log.Logger;
import app.mraid.ExceptionLogger;
import app.mraid.SharedStrings;
import listener.AdListener2;
import cylalix.session.BannerOmSession;
import cylalix.session.VideoOmSession;
import org.json.JSONArray;
import org.json.JSONObject;
import request.AdSharedManager;

public final class WebEventBridge implements AdListener2 {
    public final BridgeInitTask owner;

    public WebEventBridge(BridgeInitTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdErrorCode(Object sender, String key, String jsonStr, String errorCode, String message) {
        MraidBridgeView holder = owner.holder;
        holder.lastType = "";
        AdData adData = holder.adData;

        // Without either of these, the error is logged and dropped, and no thread is started.
        if (holder.eventHandler == null) {
            Logger.d("MZWebview : eventHandler is null");
            return;
        }
        if (holder.adListener == null) {
            Logger.d("MZWebview : adListener미적용");
            return;
        }

        final Object finalSender = sender;
        final AdData finalAdData = adData;
        final String finalType = jsonStr;
        final String errorCodeFinal = errorCode;
        final String errorMessageFinal = message;
        (new Thread(new ErrorNotifier(holder, finalSender, finalAdData, finalType, errorCodeFinal, errorMessageFinal))).start();
    }

    @Override
    public final void onAdEvent(Object sender, String adTag, String eventType, String errorCode, String jsonStr) {
        MraidBridgeView holder = owner.holder;
        holder.handleMraidEvent(sender, holder.adData, eventType, errorCode, jsonStr);
    }

    @Override
    public final void onAdFailCode(Object sender, String event, String afterState, String errorCode, String jsonStr) {
        MraidBridgeView holder = owner.holder;
        holder.lastType = "";
        try {
            JSONObject jsonObject1 = new JSONObject(jsonStr);
            if (!holder.mediationManager.isValid(afterState, errorCode, jsonObject1)) {
                holder.notifyAdFail(sender, holder.adData, afterState, errorCode, jsonStr);
            } else {
                holder.mediationManager.setup(false).loadNext();
            }
        } catch (Exception e) {
            holder.notifyAdFail(sender, holder.adData, afterState, errorCode, jsonStr);
        }

    }

    @Override
    public final void onAdSuccessCode(Object sender, String viewId, String type, String viewName, String jsonStr) {

        owner.holder.lastType = "";

        // When jsonStr is null or empty, configuration is skipped. new JSONObject then throws in
        // the second phase, so the catch there still calls notifyAdSuccess.
        if (jsonStr != null && !jsonStr.isEmpty()) {
            try {
                // Reset first, so a missing viewability_time leaves 0 instead of the previous ad's
                // value.
                owner.holder.viewabilityPercent = 0;
                String bgColor = "";
                // Default "1" means top alignment in the floating-banner layout below.
                String mobileWebType = "1";
                // A bad key stops reading the rest of the JSON, but values already applied stay,
                // and layout and background still run.
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if (jsonObject.has("bg_color") && !jsonObject.isNull("bg_color")) {
                        bgColor = jsonObject.getString("bg_color");
                    }
                    if (jsonObject.has("duration") && !jsonObject.isNull("duration")) {
                        owner.holder.adData.setDurationForScript(jsonObject.getInt("duration"));
                    }
                    if (jsonObject.has("isSkip") && !jsonObject.isNull("isSkip")) {
                        owner.holder.adData.setIsSkipForScript(jsonObject.getString("isSkip"));
                    }
                    if (jsonObject.has("skipOffset") && !jsonObject.isNull("skipOffset")) {
                        owner.holder.adData.setSkipOffsetForScript(jsonObject.getInt("skipOffset"));
                    }
                    if (jsonObject.has("click_url") && !jsonObject.isNull("click_url")) {
                        jsonObject.getString("click_url");
                    }
                    if (jsonObject.has("volume") && !jsonObject.isNull("volume")) {
                        // The volume is only parsed and not kept. A value that is not a number
                        // throws here and ends key reading through the inner catch.
                        Float.parseFloat(jsonObject.getString("volume"));
                    }
                    if (jsonObject.has("click_tracking_api") && !jsonObject.isNull("click_tracking_api")) {
                        jsonObject.getString("click_tracking_api");
                    }
                    // A non-empty sid is kept in SharedStrings.second and persisted under the key
                    // held in SharedStrings.first. An empty sid is only logged.
                    if (jsonObject.has("sid") && !jsonObject.isNull("sid")) {
                        String sid = jsonObject.getString("sid");
                        if (!sid.isEmpty()) {
                            SharedStrings.second = sid;
                            AdSharedManager.saveString(owner.holder.context, SharedStrings.first, sid);
                        }
                        Logger.d("MzConfig.js.jsonObject.sid " + jsonObject.getString("sid"));
                    }
                    Logger.d("MzConfigjs.device.js.sid " + SharedStrings.second);
                    Logger.d("MzConfig.device.js.adid " + SharedStrings.first);

                    if (jsonObject.has("mobileweb_type") && !jsonObject.isNull("mobileweb_type")) {
                        mobileWebType = jsonObject.getString("mobileweb_type");
                    } else {
                        mobileWebType = "1";
                    }

                    if (jsonObject.has("click_action_type") && !jsonObject.isNull("click_action_type")) {
                        jsonObject.getString("click_action_type");
                    }

                    if (jsonObject.has("response_time") && !jsonObject.isNull("response_time")) {
                        // timeoutMillis is static, so this value sets the render timeout that
                        // onPageStarted arms for every holder from then on.
                        MraidBridgeView.timeoutMillis = jsonObject.getInt("response_time");
                    }
                    // usedMraid is not reset when the key is absent, so a value from an earlier
                    // response still decides whether sendSupports runs.
                    if (jsonObject.has("used_mraid") && !jsonObject.isNull("used_mraid")) {
                        owner.holder.usedMraid = jsonObject.getString("used_mraid");
                    }

                    if (jsonObject.has("ad_info") && !jsonObject.isNull("ad_info")) {
                        jsonObject.getString("ad_info");
                    }

                    if ("1".equals(owner.holder.usedMraid)) {
                        owner.holder.sendSupports();
                    }

                    // Empty or "0" gives 0; otherwise the value is parsed, e.g. "50" becomes 50.
                    // Non-numeric text throws and ends key reading.
                    if (jsonObject.has("viewability_time") && !jsonObject.isNull("viewability_time")) {
                        String viewabilityTime = jsonObject.getString("viewability_time");
                        if (!viewabilityTime.isEmpty() && !"0".equals(viewabilityTime)) {
                            owner.holder.viewabilityPercent = Integer.parseInt(viewabilityTime);
                        } else {
                            owner.holder.viewabilityPercent = 0;
                        }
                    }

                    // A fresh list for each success response keeps verification scripts from
                    // piling up across ads.
                    owner.holder.verificationScripts = new ArrayList<>();
                    Logger.d("__verificationListverificationListverificationList : " + owner.holder.verificationScripts.size());

                    // The value is a string that holds a JSON array. Each element needs vendor,
                    // verificationparameters and a javascriptresource object with apiframework and
                    // url. A missing key throws inside the per-element try, so only that element
                    // is skipped.
                    if (jsonObject.has("verification")) {
                        Logger.d("verification : " + jsonObject.getString("verification"));
                        if (!jsonObject.isNull("verification")) {
                            String verificationString = jsonObject.getString("verification");
                            JSONArray eventArray = new JSONArray(verificationString);
                            int length = eventArray.length();

                            for (int i = 0; i < length; i++) {
                                try {
                                    VerificationInfo info = new VerificationInfo();
                                    JSONObject jsonObject2 = null;

                                    if (eventArray.getJSONObject(i) != null) {
                                        JSONObject verification = eventArray.getJSONObject(i);
                                        verification.getJSONObject("javascriptresource");
                                        jsonObject2 = verification.getJSONObject("javascriptresource");
                                        info.vendor = verification.getString("vendor");
                                        info.verificationParameters = verification.getString("verificationparameters");
                                        info.apiFramework = jsonObject2.getString("apiframework");
                                        info.url = jsonObject2.getString("url");
                                        owner.holder.verificationScripts.add(info);
                                    }

                                    // The OM session is created once per holder, on the first
                                    // element that leaves the list non-empty: VideoOmSession when
                                    // apiMode is "4", otherwise BannerOmSession.
                                    // CylalixSessionStarter is set as its loader before requestAd.
                                    if (owner.holder.verificationScripts != null && !owner.holder.verificationScripts.isEmpty()) {
                                        Logger.e("cylalix used");
                                        if (owner.holder.cylalixSession == null) {
                                            if ("4".equals(owner.holder.adData.getApiMode())) {
                                                owner.holder.cylalixSession = new VideoOmSession(owner.holder.context);
                                            } else {
                                                owner.holder.cylalixSession = new BannerOmSession(owner.holder.context);
                                            }
                                            owner.holder.cylalixSession.loader = new CylalixSessionStarter(WebEventBridge.this);
                                            owner.holder.cylalixSession.requestAd();
                                        }
                                    }

                                } catch (Exception e) {
                                    if (Logger.ISLOG) {
                                        Logger.e("DataVerification exception " + e);
                                    }
                                    Logger.e(Log.getStackTraceString(e));
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    Logger.e("setting JSONObject jsonObject = new JSONObject " + Log.getStackTraceString(e));
                }

                // The layout change applies only when apiMode is "1" and the banner is floating.
                if ("1".equals(owner.holder.adData.getApiMode())) {
                    if ("1".equals(owner.holder.adData.getIsFloatingBanner())) {
                        // The ad area height is in dp and is converted to pixels, e.g. 50 at
                        // density 3.0 gives 150.
                        int bannerHeight = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                owner.holder.adData.getAdAreaHeight(),
                                owner.holder.context.getResources().getDisplayMetrics()
                        );
                        // The cast is outside the inner try, so a ClassCastException here reaches
                        // the outer catch, which reports 499 and returns without reporting
                        // success.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) owner.holder.webView.getLayoutParams();
                        layoutParams.height = bannerHeight;

                        // "1" pins the view to the top and "2" to the bottom; any other value adds
                        // no alignment rule.
                        if ("1".equals(mobileWebType)) {
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        } else if ("2".equals(mobileWebType)) {
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        }

                        try {
                            owner.holder.webView.setLayoutParams(layoutParams);
                        } catch (Exception e) {
                            Logger.e("setting onAdSuccessCode : bgcolor " + Log.getStackTraceString(e));
                            owner.holder.notifyAdFail(owner.adSlot, owner.holder.adData, "error", "499", Log.getStackTraceString(e));
                        }
                    }
                }

                // 배경색 설정
                if (!bgColor.isEmpty()) {
                    try {
                        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB"; any other
                        // text throws and produces a 499 failure.
                        owner.holder.webView.setBackgroundColor(Color.parseColor(bgColor));
                    } catch (Exception e) {
                        Logger.e("setting onAdSuccessCode : bgcolor " + Log.getStackTraceString(e));
                        owner.holder.notifyAdFail(owner.adSlot, owner.holder.adData, "error", "499", Log.getStackTraceString(e));
                    }
                } else {
                    try {
                        owner.holder.webView.setBackgroundColor(Color.TRANSPARENT);
                    } catch (Exception e) {
                        Logger.e("setting onAdSuccessCode : TRANSPARENT " + Log.getStackTraceString(e));
                        owner.holder.notifyAdFail(owner.adSlot, owner.holder.adData, "error", "499", Log.getStackTraceString(e));
                    }
                }

            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder("setting JSONException"));
                owner.holder.notifyAdFail(owner.adSlot, owner.holder.adData, "error", "499", Log.getStackTraceString(e));
                return;
            }
        }
        MraidBridgeView holder = owner.holder;
        // An ad type of "house" is the only case that passes true to mediationManager.setup.
        boolean isHouse = "house".equals(type);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Null or malformed JSON takes the catch path and is reported as a success, just like
            // isValid returning false.
            if (!holder.mediationManager.isValid(type, viewName, jsonObject)) {
                holder.notifyAdSuccess(sender, holder.adData, type, viewName, jsonStr);
            } else {
                holder.mediationManager.setup(isHouse).loadNext();
            }
        } catch (Exception e) {
            holder.notifyAdSuccess(sender, holder.adData, type, viewName, jsonStr);
        }

    }

    @Override
    public final void onPermissionSetting(Object sender, String adId) {
        MraidBridgeView holder = owner.holder;
        holder.lastType = "";
        AdData adData = holder.adData;

        if (holder.eventHandler == null) {
            Logger.d("MZWebview : eventHandler is null");
            return;
        }
        if (holder.adListener == null) {
            Logger.d("MZWebview : adListener미적용");
            return;
        }

        final AdData finalAdData = adData;
        final Object finalSender = sender;
        (new Thread(new PermissionPoster(holder, finalAdData, finalSender))).start();
    }
}
