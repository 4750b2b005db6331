/*
 * Hosts the ad WebView and connects it to the ad listener, the cylalix session and the
 * AdBannerView viewability helper. request builds requestParams and a scheme-adjusted page URL
 * from AdData, then loads that page through the event handler. Page events return through
 * handleMraidEvent, which drops a repeated type, passes each event to the session or the
 * viewability helper, and forwards it to the listener. Every listener callback is posted to
 * eventHandler, so nothing is delivered until request has stored one. sendSupports and setViewable
 * push MRAID state into the page for API modes "1" to "3", and destroy tears down the session, the
 * WebView and the mediation state.
 */
package ad.mraid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.mmc.man.data.AdData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import listener.AdListener2;
import app.log.Logger;
import app.mediation.MediationAdapter;
import app.mediation.MediationManager;
import app.mraid.ExceptionLogger;
import app.mraid.LinkUtils;
import app.mraid.MraidCommandHandler;
import cylalix.session.OmSessionBase;
import valnozo.view.AdBannerView;

public final class MraidBridgeView
{
    public static int timeoutMillis = 10000;
    public Context context = null;
    /**
     * Bound to the main looper and passed to every javascriptCall.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in the constructor; the delayed task in destroy clears it after destroying it.
     */
    public WebView webView = null;
    public JsBridge bridgeCall;
    public boolean ready = true;
    /**
     * Created with the constructing thread's looper, so the constructor must run on a thread that
     * has a Looper. request and destroy remove pendingTask from it.
     */
    public final Handler handler = new Handler();
    public JSONObject requestParams = null;
    /**
     * Set by request; until then every listener notification is dropped with a log line.
     */
    public Handler eventHandler = null;
    public AdListener2 adListener;
    /**
     * Default page; buildRequestParams replaces it with the URL chosen for the server type, the
     * mode and the scheme.
     */
    public String adUrl = "https://static.mediahost.example/sdk/js/ver/200/contents.html";
    public MraidCommandHandler mraidHandler = null;
    /**
     * Optional; every use below checks it for null first.
     */
    public AdBannerView viewability;
    public final MediationManager mediationManager;
    public final AdData adData;
    /**
     * Every event branch checks it for null, and destroy finishes it and clears it.
     */
    public OmSessionBase cylalixSession;
    /**
     * Passed to checkViewability on each "imp" event.
     */
    public int viewabilityPercent = 0;
    public Runnable pendingTask;
    /**
     * Becomes "1" once an endcard_start payload reports used_mraid "1", which then enables
     * sendSupports and MRAID-mode viewability checks.
     */
    public String usedMraid = "0";
    /**
     * Type of the last forwarded non-mraid event; an incoming event of the same type is dropped.
     */
    public String lastType = "";
    /**
     * VerificationInfo entries that CylalixSessionStarter reads when the session starts.
     */
    public ArrayList verificationScripts = new ArrayList();

    public MraidBridgeView(Context context, AdData ad) {
        Logger.d("MZWebview");
        mediationManager = new MediationManager(context);
        this.context = context;
        adData = ad;
        lastType = "";

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        // Transparent background (color 0) and full parent size, so the host layout shows through
        // wherever the page draws nothing.
        webView = new WebView(context);
        webView.setBackgroundColor(0);
        webView.setLayoutParams(layoutParams);

        mraidHandler = new MraidCommandHandler(context);
        // The command handler reaches back to this view through an AdRequestHolder.
        mraidHandler.bridge = new AdRequestHolder(this, ad);
    }

    /**
     * MRAID 지원 기능 정보 전달
     */
    public final void sendSupports() {
        if (adData == null) return;
        // Only API modes "1", "2" and "3" get MRAID support flags.
        if ((!"2".equals(adData.getApiMode())) && (!"1".equals(adData.getApiMode())) && (!"3".equals(adData.getApiMode()))) return;
        if (webView == null) return;
        if (bridgeCall == null) return;
        if (mainHandler == null) return;
        
        new Thread(() -> {
                // A flag is "false" only when its AdData value is exactly "0"; any other value,
                // including null, becomes "true".
                String sms = "0".equals(adData.getSms()) ? "false" : "true";
                String tel = "0".equals(adData.getTel()) ? "false" : "true";
                String calendar = "0".equals(adData.getCalendar()) ? "false" : "true";
                String storePicture = "0".equals(adData.getStorePicture()) ? "false" : "true";
                String inlineVideo = "0".equals(adData.getInlineVideo()) ? "false" : "true";
                StringBuilder sb = new StringBuilder();
                sb.append("mraid Support = {");
                sb.append("sms : " + sms + ", ");
                sb.append("tel : " + tel + ", ");
                sb.append("calendar : " + calendar + ", ");
                sb.append("storePicture : " + storePicture + ", ");
                sb.append("inlineVideo : " + inlineVideo + " ");
                sb.append("}");
                Logger.d(sb.toString());
                bridgeCall.javascriptCall(
                    mainHandler, 
                    webView, 
                    "setSupports", 
                    sms,
                    tel,
                    calendar,
                    storePicture,
                    inlineVideo);
            }).start();
    }

    public final void destroy() {
        try {
            // The session is finished and dropped first, so later event handling sees null and
            // skips all session calls.
            if (cylalixSession != null) {
                Logger.e("cylalix : cylalix is alive ");
                cylalixSession.finishSession();
                Logger.e("cylalix : cylalix is finish ");
                cylalixSession = null;
            } else {
                Logger.e("cylalix : cylalix is gone ");
            }

            // The WebView is torn down only when both webView and bridgeCall exist; otherwise it
            // is left as it is.
            if (webView == null || bridgeCall == null) {
            } else {
                Logger.d("MZWebview: onDestroy");

                if (pendingTask != null) {
                    handler.removeCallbacks(pendingTask);
                    pendingTask = null;
                }

                if (webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }

                webView.setLayerType(View.LAYER_TYPE_NONE, null);
                webView.removeAllViews();
                // The real destroy waits 300 ms on the main looper, after the detach and
                // removeAllViews. The null check covers an earlier delayed task that already
                // cleared webView.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        if (webView != null) {
                            webView.destroy();
                            webView = null;
                        }
                    }, 300);
            }
            // Mediation state is reset only when an adapter exists. With a null
            // adapter (list set up, nothing loaded), every counter keeps its value.
            if (mediationManager != null && mediationManager.adList != null) {
                MediationAdapter adapter = mediationManager.mediationAd;
                if (adapter != null) {
                    adapter.invokeMethod("destroy", null);

                    mediationManager.mediationAd = null;
                    mediationManager.filled = false;
                    mediationManager.adList = null;
                    mediationManager.currentIndex = 0;
                    mediationManager.adCount = 0;
                    mediationManager.houseAd = false;
                }
            }
        } catch (Exception ignored) {
        }
    }

    public final void pause() {
        if (webView != null) {
            // pauseTimers acts on all WebViews in the process, not just this one.
            webView.onPause();
            webView.pauseTimers();
        }
        if (mediationManager != null) {
            try {
                if (mediationManager.adList != null) {
                    MediationAdapter adapter = mediationManager.mediationAd;
                    if (adapter != null) {
                        adapter.invokeMethod("pause", null);
                    } else
                        return;
                } else {
                    return;
                }
            } catch (Exception e) {
                // Adapter failures are rethrown unchecked, so pause can throw to its caller,
                // unlike destroy.
                throw new RuntimeException(e);
            }
        }
    }

    public final void resume() {
        if (webView != null) {
            webView.onResume();
            // resumeTimers likewise restarts timers for every WebView in the process.
            webView.resumeTimers();
        }
        if (mediationManager != null) {
            try {
                if (mediationManager.adList != null) {
                    MediationAdapter adapter = mediationManager.mediationAd;
                    if (adapter != null) {
                        adapter.invokeMethod("resume", null);
                    } else
                        return;
                } else {
                    return;
                }
            } catch (Exception e) {
                // Adapter failures escape resume as unchecked exceptions.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Entry point for page events. Kind "mraid" goes to handleMraidCommand; any other kind updates
     * the session and viewability and is forwarded through notifyAdEvent.
     */
    public final void handleMraidEvent(Object adObject, AdData adData, String type, String kind, String string) {
        Logger.d("MZWebview : type " + type);
        // The check runs before the kind test, so an mraid command whose type matches the last
        // forwarded event is dropped too, and mraid commands never update lastType. For example,
        // "close" after "close" logs "DU_close" and returns.
        if (lastType != "" && lastType.equals(type)) {
            Logger.devLog("DU_" + type);
            return;
        }

        float volume = 0.0F;
        // Volume is read only in API mode "4", from a JSON payload; {"volume":"0.5"} gives 0.5f.
        // With no key, or on a JSON error, it stays 0.
        if ("4".equals(adData.getApiMode()) && string != null && !"".equals(string)) {
            try {
                JSONObject jsonObj = new JSONObject(string);

                if (jsonObj.has("volume") && !jsonObj.isNull("volume")) {
                    volume = Float.parseFloat(jsonObj.getString("volume"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if ("mraid".equals(kind)) {
            handleMraidCommand(adObject, adData, type, string);
        }
        else {
            if ("imp".equals(type)) {
                // isMraid becomes true only outside mode "4" and after usedMraid has become "1".
                boolean isMraid = false;
                if (viewability != null) {
                    if (!"4".equals(adData.getApiMode())) {
                        if ("1".equals(usedMraid)) {
                            isMraid = true;
                        } else {
                            isMraid = false;
                        }
                    }
                    viewability.checkViewability(viewabilityPercent, isMraid);
                }
            } else if ("start".equals(type)) {
            } else if ("firstQ".equals(type)) {
                // onStart is reported together with the first quartile and uses the script
                // duration; "start" itself makes no session call.
                if (cylalixSession != null) {
                    cylalixSession.onStart(volume, adData.getDurationForScript());
                    cylalixSession.onFirstQuartile();
                }
            } else if ("midQ".equals(type)) {
                if (cylalixSession != null) {
                    cylalixSession.onMidpoint();
                }
            } else if ("thirdQ".equals(type)) {
                if (cylalixSession != null) {
                    cylalixSession.onThirdQuartile();
                }
            } else if ("complete".equals(type)) {
                // Complete, skip and close each end viewability tracking; complete and skip also
                // notify the session.
                if (cylalixSession != null) {
                    cylalixSession.onComplete();
                }
                if (viewability != null) {
                    viewability.destroyViewability();
                }
            } else if ("skip".equals(type)) {
                if (cylalixSession != null) {
                    cylalixSession.onSkipped();
                }
                if (viewability != null) {
                    viewability.destroyViewability();
                }
            } else if ("adclick".equals(type)) {
                if (cylalixSession != null) {
                    cylalixSession.onClick();
                }
            } else if ("close".equals(type)) {
                if (viewability != null) {
                    viewability.destroyViewability();
                }
            } else if ("endcard_start".equals(type)) {
                // Only mode "4" reacts. A used_mraid key in the payload replaces usedMraid, and a
                // missing key keeps the earlier value.
                if ("4".equals(adData.getApiMode())) {
                    if (string != null && !"".equals(string)) {
                        try {
                            JSONObject jsonObj = new JSONObject(string);

                            if (jsonObj.has("used_mraid") &&
                                !jsonObj.isNull("used_mraid"))
                                usedMraid = jsonObj.getString("used_mraid");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("1".equals(usedMraid))
                        sendSupports();

                    // Viewability restarts as a scroll check for the end card, in MRAID mode when
                    // usedMraid is "1".
                    if (viewability != null) {
                        viewability.destroyViewability();
                        boolean isMraid = false;
                        if ("1".equals(usedMraid)) {
                            isMraid = true;
                        }
                        viewability.checkMraidScroll(isMraid);
                    }
                }
            } else if ("endcard_close".equals(type)) {
                // endcard_close and ended both stop that scroll check.
                if (viewability != null) {
                    viewability.destroyMraidScroll();
                }
            } else if ("ended".equals(type)) {
                if (viewability != null) {
                    viewability.destroyMraidScroll();
                }
            } else if ("volume_change".equals(type)) {
                if (cylalixSession != null) {
                    cylalixSession.onVolumeChange(volume);
                }
            } else if ("video_pause".equals(type)) {
                if (cylalixSession != null) {
                    cylalixSession.onPause();
                }
            } else if ("video_resume".equals(type)) {
                if (cylalixSession != null) {
                    cylalixSession.onResume();
                }
            }

            // Every non-mraid event reaches the listener, including types with no branch above,
            // and only afterwards becomes lastType.
            notifyAdEvent(adObject, adData, type, kind,string);
            lastType = type;
        }
    }

    public final void notifyAdFail(final Object adObject, final AdData adData, final String type, final String code, final String msg) {
        if (eventHandler == null) {
            Logger.d("MZWebview : eventHandler is null");
        } else if (adListener == null) {
            Logger.d("MZWebview : adListener미적용");
        } else {
            (new Thread(() -> eventHandler.post(() -> {
                        if (adListener != null) {

                            // A null adData yields an empty ad id.
                            String adId = adData != null ? adData.getId() : "";
                            adListener.onAdFailCode(adObject, adId, type, code, msg);
                        }
                    }))).start();
        }
    }

    public final void notifyAdSuccess(final Object adObject, final AdData adData, final String type, final String code, final String msg) {
        try {
            if (viewability != null) {
                // Viewability tracking stops before success is reported.
                viewability.destroyViewability();
            }
            if (webView != null) {
                webView.setLayerType(View.LAYER_TYPE_NONE, null);
                if (eventHandler == null) {
                    Logger.d("MZWebview : eventHandler is null");
                } else {
                    (new Thread(() -> eventHandler.post(() -> {
                                if (adListener != null) {
                                    String adId = adData != null ? adData.getId() : "";
                                    adListener.onAdSuccessCode(adObject, adId, type, code, msg);
                                } else {
                                    Logger.d("MZWebview : adListener미적용");
                                }
                            }))).start();
                }
            } else {
                // Without a WebView, the success becomes an "error" failure with code 499, sent
                // only when eventHandler and adListener both exist.
                Logger.d("MZWebview is null");
                if (eventHandler == null || adListener == null)
                    return;
                notifyAdFail(viewability, adData, "error", "499", "webview is null");
            }
        } catch (Exception ex) {
            // Any exception is only logged, and no callback is made.
            Logger.d("MZWebview : mAdSuccessCode " + ex.getMessage());
        }
    }

    public final void handleMraidCommand(Object adObject, AdData adData, String type, String string) {
        Logger.d("MZWebview : mAdMraid type : " + type + " status :  jsonDataString : " + string);

        if (string != null && !"".equals(string)) {
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject(string);
                String url;
                // url becomes "" when the key is absent or null.
                if (jsonObj.has("url") && !jsonObj.isNull("url")) {
                    url = jsonObj.getString("url");
                }
                else {
                    url = "";
                }
                if ("open".equals(type)) {
                    // An open also reports "adclick" to the listener, but only when viewability is
                    // set; the link opens either way.
                    if (viewability != null) {
                        viewability.destroyViewability();
                        notifyAdEvent(viewability, adData, "adclick", "", "");
                    }
                    LinkUtils.openLink(context, url);
                } else if ("close".equals(type)) {
                    // close likewise sends a "close" event only when viewability is set.
                    if (viewability != null) {
                        viewability.destroyViewability();
                        notifyAdEvent(viewability, adData, "close", "", "");
                    }
                } else if ("playVideo".equals(type)) {
                } else if ("storePicture".equals(type)) {
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The raw command is forwarded whatever happened above, even with an empty or unparsable
        // payload, using an empty code and the payload as the message. An open with viewability
        // set therefore produces two listener events, posted from separate threads.
        if (eventHandler == null) {
            Logger.d("MZWebview : eventHandler is null");
        } else {
            (new Thread(() -> eventHandler.post(() -> {
                        if (adListener != null) {

                            String adId = adData != null ? adData.getId() : "";
                            adListener.onAdEvent(adObject, adId, type, "", string);
                        } else {
                            Logger.d("MZWebview : adListener미적용");
                        }
                    }))).start();
        }
    }

    public final void notifyAdEvent(Object adObject, AdData adData, String type, String code, String msg) {
        // Uses the same posting pattern as notifyAdFail, but delivers onAdEvent.
        if (eventHandler == null) {
            Logger.d("MZWebview : eventHandler is null");
        } else if (adListener == null) {
            Logger.d("MZWebview : adListener미적용");
        } else {
            (new Thread(() -> eventHandler.post(() -> {
                        if (adListener != null) {

                            String adId = adData != null ? adData.getId() : "";
                            adListener.onAdEvent(adObject, adId, type, code, msg);
                        }
                    }))).start();
        }
    }

    /**
     * visible 여부
     */
    public final void setViewable(boolean visible) {
        if (adData == null) {
            Logger.e("bridgeMraidSetViewable : adData is null");
        } else {
            // Modes other than "1", "2" and "3" are logged and ignored, as in sendSupports.
            if ((!"2".equals(adData.getApiMode())) && (!"1".equals(adData.getApiMode())) && (!"3".equals(adData.getApiMode()))) {
                Logger.e("bridgeMraidSetViewable : AdConfig.API is " + adData.getApiMode());
            } else {
                if (webView == null || bridgeCall == null || mainHandler == null) {
                    Logger.e("bridgeMraidSetViewable : webviewArea is " + webView);
                    Logger.e("bridgeMraidSetViewable : bridgeCall is " + bridgeCall);
                    return;
                }
                // Unlike sendSupports, this call runs on the caller's thread.
                bridgeCall.javascriptCall(
                    mainHandler,
                    webView,
                    "setIsViewable",
                    visible ? "true" : "false"
                );
            }
        }
    }

    public final void request(String[] deviceinfo, String[] osinfo, final AdData adData, final String adId, final String installID, final Handler eventHandler) {
        Logger.d("MZWebview: request");

        try {
            // The handler given here is kept for every later listener notification.
            this.eventHandler = eventHandler;
            if (pendingTask != null) {
                handler.removeCallbacks(pendingTask);
                pendingTask = null;
            }
            
            // Exceptions from building params, such as short arrays or a null server type, skip
            // loading and are reported as a 499 failure carrying the stack trace.
            buildRequestParams(deviceinfo, osinfo, adId, installID);

            if (webView == null) {
                return;
            }

            // The load is posted to eventHandler instead of running inline, so it runs on that
            // handler's thread. When that thread is the current one, it runs after the rest of
            // request.
            eventHandler.post(() -> {
                    try {
                        if (webView != null) {
                            webView.loadUrl(adUrl);
                        } else {
                            Logger.e("MZWebview request : webview is null");
                            notifyAdFail(viewability, adData, "error", "499", "webview is null");
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logException(e, new StringBuilder("MZWebview request : "));
                        notifyAdFail(viewability, adData, "error", "499", Log.getStackTraceString(e));
                    }
                });
            Logger.d("⛤⛥⛦⛧☆★✩✫✬ webview version : " + webView.getSettings().getUserAgentString());

            webView.setBackgroundColor(0);
            // Returning true consumes long presses, so the WebView's default long-press handling
            // never runs.
            webView.setOnLongClickListener((v) -> {
                    Logger.d("On Long Press Web View");
                    return true;
                });
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("MZWebview request : "));
            notifyAdFail(viewability, adData, "error", "499", Log.getStackTraceString(e));
        }
    }

    /**
     * Fills requestParams and sets adUrl. deviceinfo and osinfo each need at least two entries:
     * index 0 is the JSON key and index 1 the value.
     */
    public final void buildRequestParams(String[] deviceinfo, String[] osinfo, String adId, String installID) throws UnsupportedEncodingException, JSONException {
        String uiAD_final = "";
        // showclose sends any value other than "-1" unchanged. For "-1" it sends "0" in modes "1"
        // and "3" and "1" in every other mode; mode "3" sends "0" and mode "4" sends "1".
        boolean isCloseShow = !"-1".equals(adData.getIsCloseShow());
        final String isAdCloseView = isCloseShow ? adData.getIsCloseShow()
            : ("2".equals(adData.getApiMode()) || (!"3".equals(adData.getApiMode()) && !"1".equals(adData.getApiMode())) ? "1" : "0");

        (requestParams = new JSONObject()).put(
            "requestmode",
            adData.getRequestmode());
        requestParams.put(
            "apimodule",
            adData.getApiModule());
        requestParams.put(
            "adno",
            adData.getApiMode());
        requestParams.put(
            "sdktype",
            adData.getSdkType());
        requestParams.put(
            "bridgetype",
            "and");
        requestParams.put(
            "adid",
            adId);
        requestParams.put(
            "installID",
            installID);
        requestParams.put(
            "w",
            adData.getAdAreaWidth());
        requestParams.put(
            "h",
            adData.getAdAreaHeight());
        requestParams.put(
            "sdk_v",
            "3.1.1");
        requestParams.put(
            "appId",
            adData.getAppId());
        requestParams.put(
            "appName",
            adData.getAppName());
        requestParams.put(
            "showclose",
            isAdCloseView);
        requestParams.put(
            "logtype",
            !Logger.ISLOG ? "0" : "1");

        // A null server type throws here. "ad_plus" selects the relay page, and any other type
        // selects the static host page.
        boolean useValnoZo = adData.getServerType().equals("ad_plus");
        String url = useValnoZo ? "https://relay.partnerhost.example/sdk/3.1.0/contents.html" :
            "https://static.mediahost.example/sdk/js/ver/200/contents.html";
        adUrl = url;
        // The scheme is rebuilt from requestmode: "real" gives https and anything else gives http,
        // so requestmode "test" turns the https page into the same address over http. A URL
        // without "://" gets the scheme prefixed to the whole string.
        String[] adUrls = adUrl.split("://");

        uiAD_final = adUrls.length > 1 ? "real".equals(adData.getRequestmode()) ? "https://" + adUrls[1] : "http://" + adUrls[1] : "real".equals(adData.getRequestmode()) ? "https://" + adUrl : "http://" + adUrl;
        adUrl = uiAD_final;

        // Mode "4" adds playback settings, always sends viewability "0", and repeats the URL
        // choice with the movie page for non-ad_plus servers.
        if ("4".equals(adData.getApiMode())) {
            requestParams.put(
                "auto_play",
                adData.getAutoPlay());
            requestParams.put(
                "auto_replay",
                adData.getAutoReplay());
            requestParams.put(
                "click_full_area",
                adData.getClickFullArea());
            requestParams.put(
                "muted",
                adData.getMuted());
            requestParams.put(
                "viewability",
                "0");
            requestParams.put(
                "sound_btn_show",
                adData.getSoundBtnShow());
            requestParams.put(
                "click_btn_show",
                adData.getClickBtnShow());
            requestParams.put(
                "skip_btn_show",
                adData.getSkipBtnShow());
            requestParams.put(
                "elementMode",
                adData.getElementMode());

            url = adData.getServerType().equals("ad_plus") ? "https://relay.partnerhost.example/sdk/3.1.0/contents.html" : "https://static.mediahost.example/sdk/js/ver/200/contents_movie.html";
            adUrl = url;
            
            // Splitting on ":" and then "//" leaves two parts whenever the URL contains "://", so
            // the part after "//" is reused with the chosen scheme.
            adUrls = url.split(":")[1].split("//");
            uiAD_final = adUrls.length > 1 ? "real".equals(adData.getRequestmode()) ? "https://" + adUrl.split("//")[1] : "http://" + adUrl.split("//")[1] : "real".equals(adData.getRequestmode()) ? "https://" + adUrl : "http://" + adUrl;
            adUrl = uiAD_final;
        }

        // ad_plus 서버는 값을 두 번 인코딩
        String model = osinfo[1];
        String version = deviceinfo[1];
        // Null or empty values are sent unencoded. Otherwise UTF-8 form encoding turns "Galaxy S"
        // into "Galaxy+S", and the ad_plus second pass turns that into "Galaxy%2BS".
        if (model != null && !"".equals(model)) {
            model = URLEncoder.encode(model, "UTF-8");
            if ("ad_plus".equals(adData.getServerType())) {
                model = URLEncoder.encode(model, "UTF-8");
            }
        }

        if (version != null && !"".equals(version)) {
            version = URLEncoder.encode(version, "UTF-8");
            if ("ad_plus".equals(adData.getServerType())) {
                version = URLEncoder.encode(version, "UTF-8");
            }
        }

        // version (deviceinfo[1]) is stored under deviceinfo[0], and model (osinfo[1]) under
        // osinfo[0].
        requestParams.put(deviceinfo[0], version);
        requestParams.put(osinfo[0], model);
    }

}
