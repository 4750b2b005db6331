// Stand-in for the IAB Open Measurement SDK ad session (adsession.AdSession): created from a configuration and context, started once,
// finished once; with no measurement service here it keeps its state and the registered view only.
package adsession;

import android.view.View;

public final class AdSession {
    final AdSessionConfiguration configuration;
    private View adView;
    boolean started;
    boolean finished;
    String lastError;

    private AdSession(AdSessionConfiguration configuration) {
        this.configuration = configuration;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (configuration == null || context == null) throw new IllegalArgumentException("configuration and context are required");
        return new AdSession(configuration);
    }

    public void registerAdView(View view) {
        if (!finished) adView = view;
    }

    public void start() {
        if (!finished) started = true;
    }

    public void error(ErrorType type, String message) {
        if (!finished) lastError = type + ": " + message;
    }

    public void finish() {
        finished = true;
        adView = null;
    }
}
