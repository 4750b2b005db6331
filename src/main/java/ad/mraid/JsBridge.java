/*
 * Exposed to the ad page's JavaScript. It receives callbacks that each carry a type, a status and
 * a JSON string, and posts most of them as runnables onto the handler given at construction, so
 * the native work runs on that handler's thread. Foreground checks answer the page through
 * javascriptCall, which builds an escaped javascript: URL and posts it for evaluation.
 */
package ad.mraid;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import valnozo.view.AdBannerView;
import app.log.Logger;
import app.mraid.LinkUtils;

import com.mmc.man.data.AdData;

/**
 * Object exposed to the ad page's JavaScript; forwards its callbacks to the native side.
 */
public final class JsBridge {
    @JavascriptInterface
    public final void javascriptCall(Handler handler, WebView webView, String function, String... args) {
        int count = args.length;
        StringBuilder script = new StringBuilder();
        script.append("javascript:");
        // Every argument is single-quoted: no args give javascript:f(), and one arg a gives
        // javascript:f('a').
        if (count == 0) {
            String call = function + "()";
            script.append(call);
        } else if (count == 1) {
            String call = function + "('" + escapeJsString(args[0]) + "')";
            script.append(call);
        } else {
            // With two or more args, the first gets the opening paren and quote, middle ones get a
            // trailing separator, and the last gets the closing quote and paren, so a, b, c give
            // f('a', 'b', 'c').
            for (int index = 0; index < count; ++index) {
                if (index == 0) {
                    StringBuilder firstPart = new StringBuilder();
                    firstPart.append(function);
                    firstPart.append("('");
                    String arg = escapeJsString(args[index]);
                    firstPart.append(arg).append("', '");
                    script.append(firstPart);
                } else if (index == count - 1) {
                    String lastArg = escapeJsString(args[index]);
                    String lastLine = lastArg + "')";
                    script.append(lastLine);
                } else {
                    StringBuilder middlePart = new StringBuilder();
                    String arg = escapeJsString(args[index]);
                    middlePart.append(arg).append("', '");
                    script.append(middlePart);
                }
            }
        }

        // Without a web view nothing is posted and the script is dropped.
        if (webView != null) {
            handler.post(new ScriptEvalRunnable(script, webView));
        }

    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (ch == '\\' || ch == '\'' || ch == '"' || ch == '%' || ch == '<' || ch == '>'
                    || ch < 0x20 || ch == '\u2028' || ch == '\u2029') {
                out.append(String.format("\\u%04x", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.toString();
    }

    @JavascriptInterface
    public final void adLog(String type, String status, String jsonDataString) {
        handler.post(new ScriptLogRunnable(jsonDataString));
    }

    @JavascriptInterface
    public final void adForegroundCheck(String type, String status, String jsonDataString) {
        boolean inBackground = LinkUtils.isAppInBackground(context, version);
        Logger.d("bridge adForegroundCheck : type " + type + " status " + status + " jsonDataString : " + jsonDataString);
        if (!inBackground) {
            Logger.d("bridge adForegroundCheck : foreground ");
            // In the foreground, the page gets back a call to bridgeCallForegroundReturn with that
            // same name as its single argument.
            handler.post(new ForegroundReturnRunnable(this));
        } else {
            Logger.d("bridge adForegroundCheck : background ");
            // In the background, a fixed app_lifecycle_back event goes straight to the MRAID
            // bridge view on the calling thread instead of through the handler, and it keeps the
            // page's JSON.
            final WebEventBridge env = this.environment;
            AdBannerView bannerView = this.adRequest;
            AdData adData = this.adData;
            adData.getId();
            final String type1 = "app_lifecycle_back";
            final String status1 = "5000";
            final String jsonDataString1 = jsonDataString;

            MraidBridgeView bridgeView = env.owner.holder;
            bridgeView.handleMraidEvent(bannerView, bridgeView.adData, type1, status1, jsonDataString1);
        }
    }

    @JavascriptInterface
    public final void adSuccuss(String type, String status, String jsonDataString) {
        this.handler.post(new AdSuccessRunnable(this, type, status, jsonDataString));
    }

    @JavascriptInterface
    public final void adFail(String type, String status, String jsonDataString) {
        this.handler.post(new AdFailRunnable(this, status, type, jsonDataString));
    }

    @JavascriptInterface
    public final void adMraid(String type, String status, String jsonDataString) {
        this.handler.post(new AdMraidRunnable(this, type, status, jsonDataString));
    }

    @JavascriptInterface
    public final void adEvent(String type, String status, String jsonDataString) {
        this.handler.post(new AdEventRunnable(this, type, status, jsonDataString));
    }

    public JsBridge(Context context, Handler handler, AdData vo, AdBannerView request, WebView view, WebEventBridge env) {
        this.context = context;
        this.environment = env;
        this.adRequest = request;
        this.adData = vo;
        this.handler = handler;
        this.webView = view;
        // version starts at 1, and adForegroundCheck passes it to the background check. Unlike
        // most fields, it is not final.
        this.version = "1";
    }

    public final Context context;
    public final WebEventBridge environment;
    public final AdBannerView adRequest;
    public final AdData adData;
    public final Handler handler;
    public final WebView webView;
    public String version;
    public int successCount;
}
