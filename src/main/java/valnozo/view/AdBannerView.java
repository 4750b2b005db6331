/*
 * Shows one ad inside a RelativeLayout by hosting an MraidBridgeView, and reports results to an
 * AdListener2 on the main thread. setData must run first: it stores the ad data and listener,
 * sizes interstitial areas and builds the AdParamBuilder. request then runs a chain of
 * precondition checks, posts createWebView to the main handler and starts an AdIdTask, whose
 * callback prepareAdRequest collects identifiers and sends the request through the bridge.
 * checkViewability and checkMraidScroll install visibility checkers whose callbacks share
 * viewabilityState to toggle the bridge's viewable flag, and destroy tears all of this down.
 */
package valnozo.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.log.Logger;

import app.ads.AdIdTask;

import app.mraid.ExceptionLogger;
import app.mraid.LinkUtils;
import app.mraid.ScreenMetrics;
import app.mraid.ScrollVisibilityChecker;
import app.mraid.SharedStrings;
import app.mraid.VisibilityListener;
import mraid.ViewabilityChecker;
import app.mraid.ViewabilityListener;

import ad.mraid.JsBridge;
import ad.mraid.MraidBridgeView;
import ad.mraid.BridgeInitTask;

import com.mmc.man.data.AdData;

import listener.AdListener2;
import listener.AdTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

import request.AdParamBuilder;
import request.AdSharedManager;

/**
 * A layout that owns at most one bridge view at a time, held in webView and replaced or cleared by
 * createWebView and destroy.
 */
public class AdBannerView extends RelativeLayout {

    /**
     * Null before createWebView runs and after destroy with destoryView true; most callers check
     * it before use.
     */
    public MraidBridgeView webView = null;
    public Context context = null;
    public AdParamBuilder adParamBuilder = null;
    public AdData adData;
    public AdListener2 adListener;
    /**
     * True while this view has been added by addBannerView; destroy clears it so the view can be
     * added again.
     */
    public boolean attached = false;
    /**
     * Bound to the main looper, so callbacks posted here run on the UI thread whichever thread
     * posts them.
     */
    public Handler eventHandler = null;
    /**
     * Background-check mode passed to LinkUtils.isAppInBackground and AdTracker; "1" unless
     * isUsedBackgroundCheck changes it.
     */
    public String backgroundCheck = "1";
    public ViewabilityChecker viewabilityCheck;
    public ScrollVisibilityChecker mraidScrollCheck;
    /**
     * When true, the Logger.logView and Logger.devLog calls in this class are skipped.
     */
    public boolean pageMode = false;
    /**
     * -1 means no state reported yet, 1 means setViewable(true) was last sent and 0 means
     * setViewable(false); it is reset to -1 by request and destroy.
     */
    public int viewabilityState = -1;

    public AdBannerView(Context context) {
        this(context, null);
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A null context is only logged here, so the field stays null and request later fails with
     * "Context is null".
     */
    public AdBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (context != null) {
            this.context = context;
        } else {
            Log.e("MZ_", "admanview context is null");
        }
        this.backgroundCheck = "1";
        eventHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Posting instead of calling directly defers bridge creation to the main thread after the
     * current message finishes.
     */
    public final void postCreateWebView() {
        Logger.d("createWebView");
        eventHandler.post(this::createWebView);
    }

    /**
     * A View can have only one parent, so the view is first removed from any old parent; the
     * attached flag makes repeat calls no-ops until destroy resets it.
     */
    public void addBannerView(ViewGroup root) {
        if (!attached) {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            if (!this.pageMode) {
                Logger.logView("ADD " + root.toString());
            }
            root.addView(this);
            attached = true;
        }
    }

    /**
     * Any previous bridge is removed and destroyed first, so only one web view is ever a child
     * here; any exception while building is reported as failure code "499".
     */
    public final void createWebView() {
        try {
            if (webView != null) {
                removeView(webView.webView);
                webView.destroy();
            }
            MraidBridgeView bridgeView = new MraidBridgeView(context, adData);
            webView = bridgeView;
            // The background mode is captured now, so a later isUsedBackgroundCheck call does not
            // affect the init task posted below.
            String backgroundCheckType = this.backgroundCheck;
            LoggingAdListener listener = new LoggingAdListener(this);
            Logger.d("MZWebview: setting");
            bridgeView.adListener = listener;
            bridgeView.viewability = this;
            bridgeView.mediationManager.adView = this;
            bridgeView.mediationManager.adEventListener = listener;
            // Initialisation runs as a task on the bridge's own handler, after the listener and
            // view links above are in place.
            bridgeView.handler.post(new BridgeInitTask(bridgeView, this, backgroundCheckType));
            Logger.d("MZWebview: getWebviewArea");
            addView(webView.webView);
        } catch (Exception e) {
            notifyFailed(this, adData, "error", "499", Log.getStackTraceString(e));
            ExceptionLogger.logException(e, new StringBuilder("createWebView : "));
        }
    }

    /**
     * The value takes effect on the next createWebView, and in request only for API modes "1" to
     * "4".
     */
    public void isUsedBackgroundCheck(String backgroundCheck) {
        this.backgroundCheck = backgroundCheck;
    }

    /**
     * Sends a "D" tracking record and then does a full teardown; unlike onDetachedFromWindow, it
     * does not call notifyDestroyed.
     */
    public void onDestroy() {
        AdTracker.showVersion(context, "D " + Logger.buildLogInfo(), adData, backgroundCheck, "-1");
        destroy("ONDESTROY", true);
    }

    /**
     * Re-runs both visibility checks, since the screen may have changed while paused, then resumes
     * the bridge.
     */
    public void onResume() {
        if (viewabilityCheck != null) {
            viewabilityCheck.checkVisibility();
        }
        if (mraidScrollCheck != null) {
            mraidScrollCheck.checkVisibility();
        }
        if (webView != null) {
            webView.resume();
        }

    }

    public void onPause() {
        if (!this.pageMode) {
            Logger.devLog("AD_P");
        }
        Logger.d("admanview onPause");
        if (webView != null) {
            webView.pause();
        }
    }

    /**
     * Both checkers get their last status reset and the new focus flag before an immediate
     * re-check.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        Logger.e("onWindowFocusChanged hasWindowFocus : " + hasWindowFocus);
        if (!this.pageMode) {
            Logger.devLog("OVERRIDE_ONWINDOWFOCUSCHANGED_" + hasWindowFocus);
        }
        if (viewabilityCheck != null) {
            viewabilityCheck.lastStatus = "none";
            viewabilityCheck.hasWindowFocus = hasWindowFocus;
            viewabilityCheck.checkVisibility();
        }
        if (mraidScrollCheck != null) {
            mraidScrollCheck.lastStatus = "statusnone";
            mraidScrollCheck.checkEnabled = hasWindowFocus;
            mraidScrollCheck.checkVisibility();
        }
    }

    /**
     * Teardown runs before the listener is told "destroy", and super is called last.
     */
    @Override
    public void onDetachedFromWindow() {
        if (!this.pageMode) {
            Logger.devLog("DETACHED");
        }
        Logger.d("banner : ondetachedfromwindow");
        destroy("ondetachedfromwindow()", true);
        notifyDestroyed(this, adData);
        super.onDetachedFromWindow();
    }

    public void requestPage(boolean pageMode) {
        this.pageMode = pageMode;
    }

    /**
     * Checks run in a fixed order, and each one that fails reports through notifyFailed and stops:
     * null context or data give "499", screen off "4000", app in background "5000", a failed
     * passCheck "2000" and no network "1000".
     */
    public void request(Handler handler) {
        Logger.e("AdManView request");
        this.viewabilityState = -1;
        try {
            if (context == null) {
                notifyFailed(AdBannerView.this, adData, "error", "499", "Context is null");
                return;

            }
            if (adData == null) {
                notifyFailed(AdBannerView.this, null, "error", "499", "adData is null");
                return;
            }
            String backgroundCheckType = "1";
            // Only API modes "1" to "4" use the configured background mode; any other mode checks
            // with "1".
            if ("1".equals(adData.getApiMode()) || "2".equals(adData.getApiMode()) || "3".equals(adData.getApiMode()) || "4".equals(adData.getApiMode())) {
                backgroundCheckType = this.backgroundCheck;
            }
            // An "R" tracking record is sent for every API mode except "2", which sends it only
            // when isInLayout is "1"; for example mode "2" with isInLayout "0" sends nothing.
            if (!"2".equals(adData.getApiMode())) {
                AdTracker.showVersion(context, "R " + Logger.buildLogInfo(), adData, backgroundCheckType, "-1");
            } else if ("2".equals(adData.getApiMode()) && "1".equals(adData.getIsInLayout())) {
                AdTracker.showVersion(context, "R " + Logger.buildLogInfo(), adData, backgroundCheckType, "-1");
            }
            if (!LinkUtils.isScreenOn(context)) {
                Logger.d("AdManView 화면 꺼짐상태");
                notifyFailed(AdBannerView.this, adData, "device_screen_off", "4000", "");
                return;
            }
            boolean isAppInBackground = LinkUtils.isAppInBackground(context, backgroundCheckType);
            Logger.e("admanview 화면 켜짐상태");
            if (isAppInBackground) {
                Logger.d("AdManView app background");
                notifyFailed(AdBannerView.this, adData, "app_lifecycle_back", "5000", "");
            } else {
                Logger.e("AdManView app foreground");
                if (!adData.passCheck()) {
                    notifyFailed(AdBannerView.this, adData, "device_setting_error", "2000", "");
                    return;
                }
                Logger.d("isonline : " + LinkUtils.isOnline(context));
                if (!LinkUtils.isOnline(context)) {
                    notifyFailed(AdBannerView.this, adData, "devicenetworkerror", "1000", "");
                    return;
                }
                try {
                    AdSharedManager adSharedManager = new AdSharedManager();
                    // The web view is created on the main thread while the advertising id is
                    // fetched; prepareAdRequest fails with "webview is null" if no bridge exists
                    // when it runs.
                    postCreateWebView();
                    new AdIdTask(context, (adId, isLimitAdTrackingEnabled) -> prepareAdRequest(adSharedManager, adId, isLimitAdTrackingEnabled)).startTask();
                } catch (Exception e) {
                    notifyFailed(AdBannerView.this, adData, "error", "499", Log.getStackTraceString(e));
                    Logger.e("adSharedManager.checkAdCall : " + Log.getStackTraceString(e));
                }
            }

        } catch (Exception e) {
            notifyFailed(AdBannerView.this, adData, "error", "499", Log.getStackTraceString(e));
            ExceptionLogger.logException(e, new StringBuilder("adSharedManager.checkAdCall : "));
        }
    }

    /**
     * With ad tracking limited, the advertising id is replaced by "" in SharedStrings.first, which
     * the request parameters below use.
     */
    public final void prepareAdRequest(AdSharedManager adSharedManager, String adId, boolean isLimitAdTrackingEnabled) {

        SharedStrings.first = isLimitAdTrackingEnabled ? "" : adId;
        String storedSid;
        try {
            // Missing preferences, a missing key or any exception all give "" for the stored sid.
            SharedPreferences sharedPreferences = context.getSharedPreferences("AdManData", 0);
            if (sharedPreferences == null) {
                storedSid = "";
            } else {
                Logger.d("getInitInfo : sid");
                storedSid = sharedPreferences.getString("sid", "");
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("AdSharedManager.getInitInfo : "));
            storedSid = "";
        }
        SharedStrings.second = storedSid;
        String adIdForSlot;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("AdManData", 0);
            if (sharedPreferences == null) {
                adIdForSlot = "";
            } else {
                Logger.d("getInitInfo : did");
                adIdForSlot = sharedPreferences.getString("did", "");
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("AdSharedManager.getInitInfo : "));
            adIdForSlot = "";
        }
        // True when the current id differs from the stored "did"; for example, limited tracking
        // gives "", and with no stored did that equals "" and gives false.
        boolean didSlotChanged = !SharedStrings.first.equals(adIdForSlot);
        Logger.d("MzConfig.isLimit " + isLimitAdTrackingEnabled);
        Logger.d("MzConfig.device.adid " + SharedStrings.first);
        Logger.d("MzConfig.device.file.adid " + adIdForSlot);
        Logger.d("MzConfig.device.file.sid " + SharedStrings.second);
        // The current id and sid are saved before the web view check, so they are stored even if
        // the request then fails.
        AdSharedManager.setInitInfo(context, SharedStrings.first, SharedStrings.second);
        if (webView == null) {
            notifyFailed(AdBannerView.this, adData, "error", "499", "webview is null");
            Logger.e("adSharedManager.checkAdCall : webview is null");
            return;
        }
        // Installation id: read from a file created once per install, cached after the first read
        String installId;
        // Locking on AdSharedManager.class keeps two banners from creating the file at once, and
        // the static installationId caches the value for later calls in the process.
        synchronized (AdSharedManager.class) {
            Logger.d("context.getFilesDir()     " + context.getFilesDir());
            installId = AdSharedManager.installationId;
            if (installId == null) {
                File file = new File(context.getFilesDir(), "INSTALLATION");
                try {
                    // The file is written once with a random UUID; later calls and later runs read
                    // that same value back.
                    if (!file.exists()) {
                        FileOutputStream stream = new FileOutputStream(file);
                        stream.write(UUID.randomUUID().toString().getBytes());
                        stream.close();
                    }
                    RandomAccessFile installFile = new RandomAccessFile(file, "r");
                    // The whole file is read into a buffer sized by its length, and the bytes are
                    // converted with the default charset, as they were written.
                    byte[] bytes = new byte[(int) installFile.length()];
                    installFile.readFully(bytes);
                    installFile.close();
                    installId = AdSharedManager.installationId = new String(bytes);
                } catch (Exception e) {
                    // An I/O failure is rethrown unchecked and leaves prepareAdRequest without
                    // passing through notifyFailed.
                    throw new RuntimeException(e);
                }
            }
        }
        try {
            String[] param;
            String[] body;
            // Server type "ad_plus" sends "param"/"body", with the body from buildBody. Any other
            // type sends "mparam"/"sspparam", both from buildParam with "base" and "ssp".
            // Exceptions here are logged and reported through notifyFailed.
            if (adData.getServerType().equals("ad_plus")) {
                param = new String[]{"param", adParamBuilder.buildParam(SharedStrings.first, SharedStrings.second, installId, "base")};
                body = new String[]{"body", adParamBuilder.buildBody(SharedStrings.first, SharedStrings.second, installId, didSlotChanged)};
            } else {
                param = new String[]{"mparam", adParamBuilder.buildParam(SharedStrings.first, SharedStrings.second, installId, "base")};
                body = new String[]{"sspparam", adParamBuilder.buildParam(SharedStrings.first, SharedStrings.second, installId, "ssp")};
            }
            // The bridge gets both request parts, the current ad id, the installation id and the
            // main-thread handler.
            webView.request(param, body, adData, SharedStrings.first, installId, eventHandler);
        } catch (Exception e) {
            notifyFailed(AdBannerView.this, adData, "error", "499", Log.getStackTraceString(e));
            ExceptionLogger.logException(e, new StringBuilder("AdManview requestAD: "));
        }
    }

    /**
     * Visibility checkers are always stopped and the state reset; only with destoryView true are
     * the bridge and children removed and attached cleared, and both callers here pass true.
     */
    public void destroy(String type, boolean destoryView) {
        Logger.d("admanview destroy -> " + type);
        this.viewabilityState = -1;
        destroyViewability();
        destroyMraidScroll();
        if (destoryView) {
            if (webView != null) {
                webView.destroy();
            }
            webView = null;
            removeAllViews();
            attached = false;
        }
    }

    /**
     * Forwards a volume change only for API mode "4" with an existing session; otherwise it does
     * nothing.
     */
    public void omChangeVolume(float volume) {
        if (webView != null && webView.cylalixSession != null && webView.adData != null && "4".equals(webView.adData.getApiMode())) {
            webView.cylalixSession.onVolumeChange(volume);
        }
    }

    /**
     * banner 객체 struct 정보 채워넣기
     */
    public void setData(AdData adData, AdListener2 adListener) {
        // The data and listener are stored before the context check, so with a null context they
        // are set but adParamBuilder is not built; null adData throws at getIsInLayout and is only
        // logged.
        try {
            this.adData = adData;
            this.adListener = adListener;
            if (context == null) {
                Log.e("MZ_", "Context is null");
                return;
            }
            // Only ads with isInLayout "0" get a computed area, and among those only API mode "2".
            if ("0".equals(adData.getIsInLayout())) {
                float width = ScreenMetrics.getDeviceWidth(this.context);
                float height = ScreenMetrics.getDeviceHeight(this.context);
                Logger.d(adData.toString());
                Logger.d("device width : " + width);
                Logger.d("device height : " + height);
                if (adData.getApiMode().equals("2")) {
                    Logger.d("전면광고는 내부적으로 다시 계산한다. ");
                    int widthInter;
                    int heightInter;
                    // In the popup branch the width is fitted first and the height set to 1.5
                    // times it; if that is taller than the device, the height is fitted instead
                    // and the width set to height divided by 1.5, keeping a 2:3 shape.
                    if ("1".equals(adData.isPopup())) {
                        widthInter = LinkUtils.largestMultiple(160, width);
                        heightInter = (int) (widthInter * 1.5);
                        if (heightInter > height) {
                            heightInter = LinkUtils.largestMultiple(240, height);
                            widthInter = (int) (heightInter / 1.5);
                        }
                    } else {
                        // A screen shorter than 1.5 times its width gets a narrower area, for
                        // example 1080x1440 gives 1440/1.5 = 960, so 960x1440, while 1080x2280 is
                        // used as it is.
                        if (height / width < 1.5) {
                            width = (int) (height / 1.5);
                        }
                        widthInter = (int) width;
                        heightInter = (int) height;
                    }
                    Logger.d("inter width : " + widthInter);
                    Logger.d("inter height : " + heightInter);
                    adData.setAdAreaWidth(widthInter);
                    adData.setAdAreaHeight(heightInter);
                }
            }
            Logger.d(adData.toString());
            adParamBuilder = new AdParamBuilder(context, adData);
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("adSharedManager.checkAdCall : "));
        }
    }

    /**
     * Starts the timed viewability check; a scroll checker that has no checkView is stopped and
     * the method returns.
     */
    public void reqeustViewability() {
        Logger.d("AdManView : reqeustViewability");
        if (viewabilityCheck != null) {
            Logger.d("AdManView : Viewability reqeustViewability");
            viewabilityCheck.startCheck(this);
        }
        if (mraidScrollCheck != null) {
            if (mraidScrollCheck.checkView == null) {
                Logger.e("MraidScrollcheck visibleCheck if(checkView != null && checkView.getParent() != null){ else");
                mraidScrollCheck.stopCheck();
                return;
            }
            mraidScrollCheck.checkVisibility();
        }
    }

    /**
     * Arguments are copied into locals for the lambda; a new thread posts to the main handler, the
     * listener is checked again there, and a null adData reports the id "examplebanner".
     */
    public final void notifyFailed(AdBannerView adView, AdData adData, String code, String httpStatusCode, String jsonData) {
        String str2 = code;
        String str3 = httpStatusCode;
        String str = jsonData;
        if (!pageMode) {
            Logger.logView("F_" + str2 + " " + str3);
        }
        if (eventHandler == null) {
            Logger.logView("ADMANVIEW_EVENTHANDLER_NULL");
        } else if (adListener == null) {
            Logger.logView("ADMANVIEW_ADLISTENER_NULL");
        } else {
            new Thread(() -> eventHandler.post(() -> {
                if (adListener != null) {
                    String adId;
                    if (adData != null) {
                        adId = adData.getId();
                    } else {
                        adId = "examplebanner";
                    }
                    adListener.onAdFailCode(adView, adId, str2, str3, str);
                }
            })).start();
        }
    }

    /**
     * Reports a "destroy" event the same way notifyFailed reports failures: posted to the main
     * handler and skipped when the handler or listener is null.
     */
    public final void notifyDestroyed(AdBannerView adView, AdData adData) {
        Logger.d("onAdEvent type destroy status destroy jsonDataString ");
        if (!pageMode) {
            Logger.logView("E_destroy");
        }
        if (eventHandler == null) {
            Logger.logView("ADMANVIEW_EVENTHANDLER_NULL");
        } else if (adListener == null) {
            Logger.logView("ADMANVIEW_ADLISTENER_NULL");
        } else {
            new Thread(() -> eventHandler.post(() -> {
                if (adListener != null) {
                    String adId;
                    if (adData != null) {
                        adId = adData.getId();
                    } else {
                        adId = "examplebanner";
                    }
                    adListener.onAdEvent(adView, adId, "destroy", "destroy", "");
                }
            })).start();

        }
    }

    /**
     * Any previous checker is destroyed first; a new one is created only for a positive time, but
     * the scroll check below is set up either way.
     */
    public void checkViewability(int viewabilityTime, boolean isMraid) {
        destroyViewability();
        Logger.d("AdManView : va viewability_time : " + viewabilityTime);
        if (viewabilityTime > 0) {
            viewabilityCheck = new ViewabilityChecker(context);
            viewabilityCheck.viewabilityTime = viewabilityTime;
            viewabilityCheck.listener = new ViewabilityListener() {
                public void visible(int visibleArea) {
                    Logger.d("AdManView : va visible");
                    if (webView != null) {
                        // Only MRAID ads change the bridge's flag, and only on a change of state,
                        // so repeated visible calls send setViewable(true) once.
                        if (isMraid && viewabilityState != 1) {
                            viewabilityState = 1;
                            webView.setViewable(true);
                        }
                    } else {
                        Logger.e("viewability : visible mzWebview is null");
                    }
                }

                public void hide() {
                    Logger.d("AdManView : va hide");
                    if (webView != null) {
                        if (isMraid && viewabilityState != 0) {
                            viewabilityState = 0;
                            webView.setViewable(false);
                        }
                    } else {
                        Logger.e("viewability : hide mzWebview is null");
                    }
                }

                // Impression is one-shot: the checker is destroyed and then
                // "bridgeViewabilityCall" runs only if the web view, bridge call and handler all
                // exist.
                public void impression() {
                    Logger.d("AdManView : va impression");
                    destroyViewability();
                    MraidBridgeView bridgeView = webView;
                    if (bridgeView != null) {
                        WebView webviewArea = bridgeView.webView;
                        if (webviewArea != null) {
                            JsBridge bridgeCall = bridgeView.bridgeCall;
                            if (bridgeCall != null) {
                                Handler bridgeHandler = bridgeView.handler;
                                if (bridgeHandler != null) {
                                    bridgeCall.javascriptCall(bridgeHandler, webviewArea, "bridgeViewabilityCall");
                                    Logger.devLog("V " + bridgeView.viewability.toString());
                                }
                            }
                        }
                    }
                }
            };
            reqeustViewability();
        }
        checkMraidScroll(isMraid);
    }

    /**
     * Non-MRAID ads just clear any scroll checker; MRAID ads get a fresh one that shares
     * viewabilityState with the timed checker.
     */
    public void checkMraidScroll(boolean isMraid) {
        destroyMraidScroll();
        if (isMraid) {
            mraidScrollCheck = new ScrollVisibilityChecker(this.context);
            mraidScrollCheck.callback = new VisibilityListener() {
                @Override
                public void visible(int percentsVisible) {
                    Logger.d("AdManView : mraidScrollcheck visible");
                    if (webView != null) {
                        // Because the state is shared, a visible report from either checker stops
                        // the other from sending setViewable(true) again.
                        if (viewabilityState != 1) {
                            viewabilityState = 1;
                            webView.setViewable(true);
                        }
                    } else {
                        Logger.e("MraidScrollListener : visible mzWebview is null");
                    }
                }

                @Override
                public void hide() {
                    Logger.d("AdManView : mraidScrollcheck hide");
                    if (webView != null) {
                        if (viewabilityState != 0) {
                            viewabilityState = 0;
                            webView.setViewable(false);
                        }
                    } else {
                        Logger.e("MraidScrollListener : hide mzWebview is null");
                    }
                }

                @Override
                public void percent(int viewablePercent) {
                    MraidBridgeView bridgeView = webView;
                    if (bridgeView != null) {
                        AdData bridgeData = bridgeView.adData;
                        if (bridgeData == null) {
                            Logger.e("bridgeExposureEvent : adData is null");
                            return;
                        }
                        // Exposure percentages are forwarded only for API modes "1", "2" and "3";
                        // other modes are logged and dropped.
                        if (!"2".equals(bridgeData.getApiMode()) && !"1".equals(bridgeView.adData.getApiMode())
                                && !"3".equals(bridgeView.adData.getApiMode())) {
                            Logger.e("bridgeExposureEvent : AdConfig.API is " + bridgeView.adData.getApiMode());
                            return;
                        }
                        if (bridgeView.webView != null && bridgeView.bridgeCall != null && bridgeView.handler != null) {
                            // The percentage goes to JavaScript as a one-element string array, for
                            // example 75 becomes ["75"].
                            String[] args = {Integer.toString(viewablePercent)};
                            bridgeView.bridgeCall.javascriptCall(bridgeView.handler, bridgeView.webView, "bridgeExposureEvent", args);
                            return;
                        }
                        Logger.e("bridgeExposureEvent : webviewArea is " + bridgeView.webView);
                        Logger.e("bridgeExposureEvent : bridgeCall is " + bridgeView.bridgeCall);
                    } else {
                        Logger.e("MraidScrollListener : percent mzWebview is null");
                    }
                }
            };
            mraidScrollCheck.startCheck(this);
        } else {
            Logger.e("MraidScrollListener : isMraid is " + isMraid);
        }
    }

    /**
     * Cancels the timer before stopping, and nulls the field so later calls do nothing.
     */
    public void destroyViewability() {
        Logger.e("destroyViewability");
        if (viewabilityCheck != null) {
            Logger.d("va destroy");
            viewabilityCheck.cancelTimer();
            viewabilityCheck.stopCheck();
            viewabilityCheck = null;
        }
    }

    /**
     * Stops the scroll checker and nulls it; checkMraidScroll and destroy both call this before
     * anything else.
     */
    public void destroyMraidScroll() {
        Logger.e("destroyMraidScroll");
        if (mraidScrollCheck != null) {
            Logger.d("MraidScrollcheck destroy");
            mraidScrollCheck.stopCheck();
            mraidScrollCheck = null;
        }
    }

    /**
     * Returns the data from the last setData call, or null before any call.
     */
    public AdData getAdData() {
        return adData;
    }
}
