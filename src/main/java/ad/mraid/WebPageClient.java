/*
 * Handles the page lifecycle of the holder's ad WebView: it arms a render timeout when a page
 * starts, calls the script's adStart when it finishes, reports load and SSL errors, and routes
 * navigations. holder.ready works as the timeout flag. onPageStarted sets it true and schedules
 * checkTimeout after timeoutMillis; onPageFinished sets it false only when online with progress at
 * 100, and sets it true when offline. checkTimeout reports failure 408 only while ready is true,
 * and adStart is called only while it is false.
 */
package ad.mraid;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mmc.man.data.AdData;

import valnozo.view.AdBannerView;
import app.log.Logger;
import app.mraid.LinkUtils;
import app.mraid.MraidCommandHandler;
import cylalix.session.OmSessionBase;

public final class WebPageClient extends WebViewClient {
    public final BridgeInitTask owner;

    public WebPageClient(BridgeInitTask owner) {
        super();
        this.owner = owner;
    }

    /**
     * Runs from the delayed task armed in onPageStarted. It always clears pendingTask afterwards,
     * so the next page start can arm a new one.
     */
    public final void checkTimeout(AdBannerView adSlot) {
        Logger.d("timeout check");
        if (owner.holder.ready) {
            Logger.d("timeout");
            MraidBridgeView holder = owner.holder;
            holder.notifyAdFail(adSlot, holder.adData, "devicerenderingtimeout", "408", "");
        } else {
            Logger.d("don't timeout");
        }

        if (owner.holder.pendingTask != null) {
            Runnable pending = owner.holder.pendingTask;
            owner.holder.handler.removeCallbacks(pending);
            owner.holder.pendingTask = null;
        }
    }

    /**
     * Resource URLs are logged only when logging is on; the progress value read here is discarded.
     */
    @Override
    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (Logger.ISLOG) {
            Logger.d("# RESOURCE URL : " + url);
            Logger.d("\n");
            view.getProgress();
            Logger.d("\n");
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Logger.d("onPageFinished");
        MraidBridgeView holder = owner.holder;
        if (holder.webView != null) {
            if (LinkUtils.isOnline(holder.context)) {
                Logger.d("# " + holder.webView.getProgress() + "( % )");
                // Below 100, ready stays true from onPageStarted, so adStart is skipped and the
                // timeout will report 408.
                if (holder.webView.getProgress() >= 100) {
                    holder.ready = false;
                }
            } else {
                // Offline, ready is forced true, so adStart is never called for this load.
                holder.ready = true;
            }
        }

        // requestParams is serialized and passed as the only argument to the script's adStart.
        if (holder.ready != true && holder.bridgeCall != null && holder.mainHandler != null && holder.webView != null && holder.requestParams != null) {
            Logger.d("SCRIPT_DATA : " + holder.requestParams.toString());
            holder.bridgeCall.javascriptCall(holder.mainHandler, holder.webView, "adStart", new String[]{holder.requestParams.toString()});
        }

        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.d("onPageStarted");
        // Without a handler, no timeout is armed and ready keeps its earlier value.
        if (owner.holder.handler != null) {
            // Report a rendering timeout unless the page finishes loading in time
            AdBannerView adSlot = owner.adSlot;
            // The task is stored on the holder so that checkTimeout can remove it.
            owner.holder.pendingTask = () -> checkTimeout(adSlot);
            owner.holder.ready = true;
            owner.holder.handler.postDelayed(owner.holder.pendingTask, MraidBridgeView.timeoutMillis);
        }

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        String errorCodes = String.valueOf(errorCode);

        Logger.d("Error loading in webview -- " + errorCode + " -- " + description);

        MraidBridgeView holder = owner.holder;
        AdBannerView adSlot = owner.adSlot;

        AdData adData = holder.adData;

        if (holder.eventHandler == null) {
            Logger.d("MZWebview : eventHandler is null");
            return;
        }
        if (holder.adListener == null) {
            Logger.d("MZWebview : adListener미적용");
            return;
        }

        final Object finalSender = adSlot;
        final AdData finalAdData = adData;
        final String errorCodeStr = errorCodes;
        final String errorMessageFinal = description;
        final String finalFailingUrl = failingUrl;
        (new Thread(new ErrorNotifier(holder, finalSender, finalAdData, errorCodeStr, errorMessageFinal, finalFailingUrl))).start();
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        // The bridge is removed before the failure is reported, so page script can no longer call
        // BridgeCall. The superclass default cancels the load.
        owner.holder.webView.removeJavascriptInterface("BridgeCall");

        // Primary error codes 0 to 3 map to names, e.g. 1 becomes "SSL_EXPIRED"; any other code
        // becomes "SSL_ERROR". The name is reported with code 500.
        String erroMsg = switch (error.getPrimaryError()) {
            case 0 -> "SSL_NOTYETVALID";
            case 1 -> "SSL_EXPIRED";
            case 2 -> "SSL_IDMISMATCH";
            case 3 -> "SSL_UNTRUSTED";
            default -> "SSL_ERROR";
        };

        MraidBridgeView holder = owner.holder;
        Object adSlot = owner.adSlot;
        AdData adData = holder.adData;

        holder.notifyAdFail(adSlot, adData, "error", "500", erroMsg);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String arg) {
        Logger.d("WEBVIEW_URL  :   " + arg);
        try {
            if (arg.startsWith("mraid://")) {
                MraidCommandHandler commandHandler = owner.holder.mraidHandler;
                if (commandHandler != null) {
                    commandHandler.handleCommand(arg);
                }
            } else if (arg.contains("opt_bridge")) {
                Logger.devLog("LOGO_CLICK");
                Context context = owner.holder.context;
                LinkUtils.openLink(context, arg);
            } else {
                OmSessionBase omSession = owner.holder.cylalixSession;
                if (omSession != null) {
                    Logger.d(omSession.logTag.concat("  adUserInterface"));
                }

                AdBannerView adSlot = owner.adSlot;
                owner.holder.mainHandler.post(() -> {
                    Logger.d("shouldOverrideUrlLoadingurl : AD_CLICK");
                    Logger.devLog("C_WEBVIEW");
                    MraidBridgeView holder = owner.holder;
                    holder.handleMraidEvent(adSlot, holder.adData, "adclick", "", "");
                });

                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.postDelayed(() -> LinkUtils.openLink(owner.holder.context, arg), 300L);
            }
        } catch (Exception e) {
            Logger.d("shouldOverrideUrlLoadingurl  :  Exception : " + Log.getStackTraceString(e));
        }

        return true;
    }
}
