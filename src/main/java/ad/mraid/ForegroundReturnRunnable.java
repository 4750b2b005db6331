package ad.mraid;

import android.os.Handler;

/**
 * Answers the ad page's foreground check by calling its JavaScript callback.
 */
public final class ForegroundReturnRunnable implements Runnable {
    public ForegroundReturnRunnable(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        // new Handler() binds to the looper of the thread running this.
        Handler handler = new Handler();
        JsBridge bridge = this.bridge;
        // The function name is also its sole argument:
        // bridgeCallForegroundReturn('bridgeCallForegroundReturn').
        bridge.javascriptCall(handler, bridge.webView, "bridgeCallForegroundReturn", "bridgeCallForegroundReturn");
    }

    public final JsBridge bridge;
}
