// Stand-in for the IAB Open Measurement SDK ad events (adsession.AdEvents): loaded and impression of one started session, each once.
package adsession;

import media.VastProperties;

public final class AdEvents {
    private final AdSession session;
    private boolean loaded;
    private boolean impression;

    private AdEvents(AdSession session) {
        this.session = session;
    }

    public static AdEvents createAdEvents(AdSession session) {
        if (session == null) throw new IllegalArgumentException("AdSession is null");
        return new AdEvents(session);
    }

    public void loaded() {
        check();
        loaded = true;
    }

    /**
     * The properties are dropped here, whereas the SDK passes them on to the session's
     * verification scripts.
     */
    public void loaded(VastProperties properties) {
        check();
        loaded = true;
    }

    public void impressionOccurred() {
        check();
        impression = true;
    }

    private void check() {
        if (session.finished) throw new IllegalStateException("AdSession is finished");
        if (!session.started) throw new IllegalStateException("AdSession is not started");
    }
}
