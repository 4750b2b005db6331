/*
 * Prepares the holder's WebView to run the ad script, then connects the JavaScript bridge, the
 * chrome client and the page client that carry script callbacks and page events back to the
 * holder. It runs as a Runnable and touches only holder state and this task's ad slot. If any step
 * throws, it logs the error and reports failure code 499 through the holder, so later steps are
 * skipped.
 */
package ad.mraid;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import valnozo.view.AdBannerView;
import app.mraid.ExceptionLogger;

/**
 * Each field is read later by WebEventBridge and WebPageClient through their owner reference, so
 * both see the same holder and slot.
 */
public final class BridgeInitTask implements Runnable {
    public final MraidBridgeView holder;
    public final AdBannerView adSlot;
    public final String scriptId;

    public BridgeInitTask(MraidBridgeView holder, AdBannerView adSlot, String scriptId) {
        this.holder = holder;
        this.adSlot = adSlot;
        this.scriptId = scriptId;
    }

    @Override
    public final void run() {
        try {
            // Remote WebView debugging is switched on only when the host app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((this.holder.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

            this.holder.webView.setVerticalScrollBarEnabled(false);
            this.holder.webView.setHorizontalScrollBarEnabled(false);
            this.holder.webView.setScrollbarFadingEnabled(true);
            this.holder.webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            WebSettings webSettings = this.holder.webView.getSettings();
            // JavaScript must be on, because the ad script and the BridgeCall interface depend on
            // it.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLoadsImagesAutomatically(true);
            // viewport
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            // 웹뷰 캐시 설정
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

            if (Build.VERSION.SDK_INT < 26) {
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
            }

            // 기본화면 100%로설정
            webSettings.setTextZoom(100);
            // LoadWithOverviewMode 항상줌아웃 모드로 로딩
            webSettings.setLoadWithOverviewMode(true);
            // UseWideViewPort html에 viewport태그 없을시 980디폴트로 적용
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);

            webSettings.setMediaPlaybackRequiresUserGesture(false);

            // The WebEventBridge wraps this task, so every script callback reaches the same holder
            // and adSlot that were used here.
            this.holder.bridgeCall = new JsBridge(this.holder.context, this.holder.mainHandler, this.holder.adData, this.adSlot, this.holder.webView, new WebEventBridge(BridgeInitTask.this));
            // The script id is stored on the bridge as its version.
            this.holder.bridgeCall.version = this.scriptId;
            // Page JavaScript sees the bridge as window.BridgeCall; WebPageClient removes the
            // interface under this same name when an SSL error occurs.
            this.holder.webView.addJavascriptInterface(this.holder.bridgeCall, "BridgeCall");
            this.holder.webView.setWebChromeClient(new DefaultPosterChromeClient());
            // The page client also gets this task, so its render timeout and error reports use
            // this adSlot.
            this.holder.webView.setWebViewClient(new WebPageClient(BridgeInitTask.this));

        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("setting mainHandler.post "));
            // Failure type "error" with code 499 is the same pair WebEventBridge uses for its own
            // setup failures.
            this.holder.notifyAdFail(this.adSlot, this.holder.adData, "error", "499", Log.getStackTraceString(e));
        }
    }
}
