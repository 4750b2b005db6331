package ad.mraid;

import app.log.Logger;

/**
 * Passes a log message from the ad page's JavaScript to the logger.
 */
public final class ScriptLogRunnable implements Runnable {
    /**
     * Holds only the JSON string; the bridge drops type and status.
     */
    public ScriptLogRunnable(String jsonDataString) {
        this.script = jsonDataString;
    }

    @Override
    public final void run() {
        Logger.javascriptLog(this.script);
    }

    public final String script;
}
