/*
 * Posted by JsBridge.javascriptCall to load a javascript: URL in the web view on the handler's
 * thread. It skips the work when the script is empty or the view is absent.
 */
package ad.mraid;

import android.webkit.WebView;

import app.log.Logger;
import app.mraid.ExceptionLogger;

/**
 * Runs a "javascript:" URL in the given web view.
 */
public final class ScriptEvalRunnable implements Runnable {
    @Override
    public final void run() {
        // Any exception from loading is logged and swallowed, so it never escapes into the
        // handler's thread.
        try {
            if (!"".equals(this.script.toString())) {
                Logger.d("bridge javascriptCall : " + this.script.toString());
                if (this.webView != null) {
                    this.webView.loadUrl(this.script.toString());
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("bridge javascriptCall : "));
        }
    }

    public ScriptEvalRunnable(StringBuilder script, WebView webv) {
        this.script = script;
        this.webView = webv;
    }

    public final StringBuilder script;
    public final WebView webView;
}
