/*
 * Fetches one ad over the network, renders its HTML in web views, and reports to its listener
 * through EventSource events. Event 1 is the load outcome, with arg1 0 for success, 1 for a
 * request or parse failure and 2 for a WebView error; event 2 is a clicked URL. start builds the
 * request URL from the AdRequest and view rect and runs a CommandTask tagged 4, then onCommand
 * stores the response body and onCommandResult creates a holder and loads its adm HTML. Each
 * holder moves Init, Loading, Loaded, and the finished flag keeps the page and error callbacks
 * from sending a second outcome. setViewRect must run before start, and mode 1 also needs
 * setParentRect for scaling.
 */
package com.mitetix.admixerssp.common.core;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitetix.admixerssp.common.AdMixer;
import com.mitetix.admixerssp.common.AdMixerLog;
import com.mitetix.admixerssp.common.Constants;
import com.mitetix.admixerssp.common.command.Command;
import com.mitetix.admixerssp.common.command.CommandTask;
import com.mitetix.admixerssp.common.util.AppStateChecker;
import com.mitetix.admixerssp.common.util.DensityUtil;
import com.mitetix.admixerssp.common.util.DeviceUtil;

import java.util.ArrayList;

import org.json.JSONObject;

class WebAdLoader extends EventSource {
    public JSONObject getAdData() {
        return adData;
    }

    /**
     * Set once the first load outcome is dispatched. Later page-finished callbacks then take the
     * beacon path instead of finishIfLoaded.
     */
    private boolean finished;
    /**
     * True from a start that sends its request until stop. It makes repeated start and stop calls
     * return at once.
     */
    private boolean running = false;
    private final Context context;
    /**
     * Holds whichever task started last, either the ad request or an impression or click beacon,
     * since startCommand reuses this field.
     */
    private CommandTask commandTask = null;
    AdRequest adInfo;


    /**
     * The holder at index must exist; index 0 is created when the ad response succeeds. With start
     * set, a holder still in Init gets the adm HTML loaded, while a Loading or Loaded holder is
     * returned untouched.
     */
    public WebView getWebView(int index,boolean start) {
        WebViewHolder holder = (WebViewHolder) webViews.get(index);
        if (start) {
            if (holder.state == LoadState.Init) {
                try {
                    String adm = getAdData().getString("adm");
                    loadHtml(holder,adm);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return holder.webView;
    }

    /**
     * Holders in creation order. finishIfLoaded scans all of them and stop drains them.
     */
    ArrayList webViews = new ArrayList();


    private void onCommandResult() {
        // A nonzero status reports failure with code 1. If the success path throws, for example
        // when "adm" is missing, the error is printed and also reported with code 1.
        if (((AdResponse) commandTask.getData()).getStatusCode() == 0) {
            String adm;
            try {
                adm = getAdData().getString("adm");
                WebViewHolder holderView = createHolder(getAdData().optString("imp_url"), getAdData().optString("click_url"));
                AdMixerLog.d("Initial HTML Loading");
                loadHtml(holderView, adm);
            } catch (Throwable th) {
                th.printStackTrace();
                if (!finished) {
                    finished = true;
                    dispatchEventWithData(1, 1, 0, th.toString());
                }
            }
        } else {
            dispatchEventWithData(1, 1, 0, ((AdResponse) commandTask.getData()).getErrorMsg());
        }
    }

    /**
     * Only tag 4, the ad request, is acted on. The body must be stored first because
     * onCommandResult reads it through getAdData.
     */
    private void onCommand(Command cmd) {
        switch (cmd.getTag()) {
            case 4: {
                adData = ((AdResponse) cmd.getData()).getBody();
                onCommandResult();
                break;
            }
        }
    }

    private JSONObject adData;

    /**
     * In mode 1 the HTML gets a prepended script defining Device.width and Device.height, taken
     * from the view size scaled by getScale and converted to dp, plus a zero-margin centred body.
     * The state moves to Loading before the load so finishIfLoaded waits for onPageFinished or
     * onReceivedError.
     */
    private void loadHtml(WebViewHolder holderView,String adm) {
        AdMixerLog.d(adm);
        if (adInfo.getMode() == 1) {
            int adWidth = viewRect.width();
            int adHeight = viewRect.height();
            float scale = getScale();
            adm = "<script type=\"text/javascript\">Device = {}; Device.width = "
                    + DensityUtil.pxToDp(context, (int)(adWidth * scale))
                    + ";Device.height = "
                    + DensityUtil.pxToDp(context, (int)(adHeight*scale)) + ";</script>"
                    + "<BODY style='margin:0; padding:0; text-align:center;'>" + adm;
        }
        holderView.state = LoadState.Loading;
        holderView.webView.loadDataWithBaseURL(null, adm, "text/html; charset=utf-8", "UTF-8",
                null);
    }

    /**
     * Fits the view rect inside parentRect, by width when the ad is relatively wider than the
     * parent and by height otherwise. For a 320×50 rect in a 1080×1920 parent, 6.4 > 0.5625, so
     * scale = 1080/320 = 3.375, and a Popup display multiplies that by 0.85 to about 2.87. Both
     * rects must be set.
     */
    public float getScale() {
        int adWidth = viewRect.width();
        int adHeight = viewRect.height();
        float scale;
        if (((adWidth * 1f) / adHeight) > ((parentRect.width() * 1f) / parentRect.height())) {
            scale = (parentRect.width() * 1f) / adWidth;
        } else {
            scale = (parentRect.height() * 1f) / adHeight;
        }
        if (adInfo.getDisplayType().equals(AdRequest.AdDisplayType.Popup)) {
            scale *= 0.85;
        }
        return scale;
    }

    /**
     * Beacon responses are not inspected.
     */
    private void ignoreCommand(Command cmd) {

    }

    Rect viewRect;


    enum LoadState {
        Init,
        Loading,
        Loaded
    }

    /**
     * Pairs a web view with its load state, so callbacks that only receive the WebView can find it
     * through findHolder.
     */
    static class WebViewHolder {
        AdWebView webView;
        LoadState state;
    }

    private WebViewHolder findHolder(WebView webView) {
        for (int i = 0; i < webViews.size(); i++) {
            WebViewHolder holder = (WebViewHolder) webViews.get(i);
            if (holder.webView == webView) {
                return holder;
            }
        }
        return null;
    }

    /**
     * The holder is registered before anything else so findHolder can locate it in callbacks. The
     * impression beacon fires as soon as the holder exists, before its HTML has loaded.
     */
    private WebViewHolder createHolder(String impUrl, final String clickUrl) {
        WebViewHolder holder = new WebViewHolder();
        webViews.add(holder);
        holder.state = LoadState.Init;
        AdWebView webView = holder.webView = new AdWebView(context);
        // impression beacon
        if (!TextUtils.isEmpty(impUrl)) {
            startCommand(impUrl);
        }
        webView.setWebViewClient(new WebViewClient() {
            // A navigation counts as a click only when the AdWebView reports a touch. Clearing the
            // touch makes one tap produce one click event and one click beacon, and returning true
            // keeps the ad view from navigating. Untouched navigations use the default handling.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                AdWebView adWebView = (AdWebView) view;
                if (adWebView.isTouched()) {
                    dispatchEventWithData(2, 0, 0, request.getUrl().toString());
                    adWebView.clearTouched();
                    // click beacon
                    if (!TextUtils.isEmpty(clickUrl)) {
                        startCommand(clickUrl);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            // Same click handling for the string-URL form of the callback.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AdWebView adWebView = (AdWebView) view;
                if (adWebView.isTouched()) {
                    dispatchEventWithData(2, 0, 0, url);
                    adWebView.clearTouched();
                    // click beacon
                    if (!TextUtils.isEmpty(clickUrl)) {
                        startCommand(clickUrl);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Only the first finish per holder counts. Before an outcome is dispatched it tries to
            // finish the load; after that, in mode 0, it calls the page's Nas.setSendBeacon
            // script.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebViewHolder loadedHolder = findHolder(view);
                if (loadedHolder.state == LoadState.Loaded) {
                    return;
                }
                loadedHolder.state = LoadState.Loaded;
                loadedHolder.webView.onLoadFinished();
                if (!finished) {
                    finishIfLoaded();
                } else if (adInfo.getMode() == 0) {
                    injectSendBeacon(view);
                }
            }

            // An error marks the holder Loaded so it no longer blocks finishIfLoaded. It reports
            // code 2 only if no outcome has been sent yet.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                WebViewHolder failedHolder = findHolder(view);
                if (failedHolder.state == LoadState.Loaded) {
                    return;
                }
                failedHolder.state = LoadState.Loaded;
                if (!finished) {
                    finished = true;
                    dispatchEventWithData(1, 2, 0, "WebView Error");
                }
            }
        });
        return holder;
    }

    /**
     * The task's result goes to ignoreCommand. It replaces commandTask, so stop cancels only the
     * most recent task.
     */
    private void startCommand(String url) {
        commandTask = new CommandTask(context, this::ignoreCommand);
        commandTask.setUrl(url);
        commandTask.setThreadPriority(Thread.NORM_PRIORITY);
        commandTask.execute();
    }

    protected void injectSendBeacon(WebView wv) {
        String ijsCode = "javascript:Nas.setSendBeacon()";
        wv.loadUrl(ijsCode);
    }

    public void start() {

        if (running)
            return;

        String showAdapter = AdMixer.getInstance().getAdaptorNames();


        AdRequest2.Builder requestUrl;
        if (!TextUtils.isEmpty(adInfo.getHouseAdName())) {
            requestUrl = new AdRequest2.Builder(Constants.hadsUrl, adInfo.getMediaKey(), adInfo.getAdUnitId());
        } else {
            requestUrl = new AdRequest2.Builder(Constants.adsUrl, adInfo.getMediaKey(), adInfo.getAdUnitId());
        }

        // The request proceeds only when an adapter name is reported, that name is the default one
        // or a house ad is asked for, and it is not one of the names listed below. With no adapter
        // name, event 1002 is dispatched and the request still proceeds.
        if (!TextUtils.isEmpty(showAdapter)) {
            if (showAdapter.equals("AdMixer") || !TextUtils.isEmpty(adInfo.getHouseAdName())) {

                if (showAdapter.equals("AdManager")) {
                    return;
                }
                if (showAdapter.equals("KaKao Adfit") || showAdapter.equals("MobWith") || showAdapter.equals("AppLovin") || showAdapter.equals("Pangle")) {

                    return;
                }
            } else {
                return;
            }
        } else {
            dispatchEventWithData(1002, 1, 0, "Not found Adaptor");

        }

        running = true;

        requestUrl.setAdFormat(adInfo.getFormat()).
                setFullscreen(adInfo.getMode()).setNetwork(DeviceUtil.getNetworkType(context));

        if (adInfo.getMode() == 1) {
            requestUrl.setFullscreenType(adInfo.getDisplayType());
        }

        // Size is sent in dp; without a view rect no size is sent.
        if (viewRect != null) {
            requestUrl.setWidth((int) DensityUtil.pxToDp(context, viewRect.width())).
                    setHeight((int) DensityUtil.pxToDp(context, viewRect.height()));
        }

        /* Carrier ID */
        requestUrl.setCarrier(AppStateChecker.getCarrier(context));
        /* Bundle (Package Name) */
        requestUrl.setBundle(AppStateChecker.getPackageName(context));
        AdRequest2 request = requestUrl.build();
        // The result arrives in onCommand under tag 4.
        String getAdUrl = request.buildUrl();
        commandTask = new CommandTask(context, this::onCommand);
        commandTask.setUrl(getAdUrl);
        commandTask.setTag(4);
        commandTask.execute();
    }

    Rect parentRect;
    /**
     * Acts only on a running loader. It cancels the current task, then empties webViews, blanking
     * and stopping each view and detaching its client so its callbacks stop reaching this loader,
     * and finally clears the listener.
     */
    public void stop() {
        if (!running)
            return;

        AdMixerLog.d("AdMixer Stop Request");

        running = false;

        if (commandTask != null) {
            commandTask.cancel();
            commandTask = null;
        }
        while (webViews.size() > 0) {
            WebViewHolder holderView = (WebViewHolder) webViews.get(0);
            webViews.remove(0);
            holderView.webView.loadUrl("about:blank");
            holderView.webView.stopLoading();
            holderView.webView.setWebViewClient(null);
            holderView.webView = null;
        }

        AdMixerLog.d("Request Stopped");
        listener = null;
    }

    /**
     * Stores a copy, so later changes to the caller's Rect do not affect scaling.
     */
    public void setParentRect(Rect rc) {
        if (rc == null)
            parentRect = null;
        else
            parentRect = new Rect(rc);
    }

    /**
     * Success is dispatched only when no holder is still Loading, and holders in Init do not block
     * it. finished is set first so the outcome goes out once.
     */
    private void finishIfLoaded() {
        int cnt = webViews.size();
        for (int i = 0; i < cnt; i++) {
            WebViewHolder holderView = (WebViewHolder) webViews.get(i);
            if (holderView.state == LoadState.Loading)
                return;
        }
        finished = true;
        dispatchEvent(1, 0);
    }

    /**
     * Copies the rect. In mode 0 it grows it, keeping left and top, to at least the requested size
     * converted from dp to px. If that size is 960 px wide and the rect spans 0 to 720, right
     * becomes 960, while a larger rect is kept as it is.
     */
    public void setViewRect(Rect viewRect) {
        if (viewRect == null) {
            this.viewRect = null;
        } else {
            this.viewRect = new Rect(viewRect);
            if (adInfo.getMode() == 0) {
                int adWidth = DensityUtil.dpToPx(context, (float) adInfo.getWidth());
                int adHeight = DensityUtil.dpToPx(context, (float) adInfo.getHeight());
                if (this.viewRect.width() < adWidth) {
                    this.viewRect.set(this.viewRect.left, this.viewRect.top, this.viewRect.left + adWidth, this.viewRect.bottom);
                }

                if (this.viewRect.height() < adHeight) {
                    this.viewRect.set(this.viewRect.left, this.viewRect.top, this.viewRect.right, this.viewRect.top + adHeight);
                }
            }
        }
    }

    public WebAdLoader(Context context, AdRequest adRequest) {
        this.adInfo = adRequest;
        this.context = context;
    }
}
