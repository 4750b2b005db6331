/*
 * Runs the viewability machinery as a lazily created singleton. It starts and stops the
 * focus-based foreground monitor, the view scanner and a volume state manager together, and sends
 * volume changes to the visible sessions. initialize must run before start or stop, because both
 * use the state manager that initialize creates. The registry calls start when the first session
 * becomes visible and stop when the last visible one leaves. Foreground changes pause or resume
 * scanning in between.
 */
package ads.viewability;

import android.content.Context;
import android.os.Handler;

import ads.session.TrackedAdSession;
import ads.tracking.ViewScanner;
import ads.volume.VolumeConfig;
import ads.volume.VolumeConfigProvider;
import ads.volume.VolumeListener;
import ads.volume.VolumeStateManager;
import ads.volume.VolumeStateManagerFactory;

public class AdSessionManager implements AppForegroundMonitor.ForegroundListener, VolumeListener {
    private static AdSessionManager instance;

    private VolumeStateManager stateManager;
    private final VolumeStateManagerFactory sessionFactory;
    private final VolumeConfigProvider configProvider;
    private AdSessionRegistry registry;
    /**
     * Last level passed to setVolume; it stays 0 until the first call.
     */
    private float volume = 0;

    public AdSessionManager(VolumeStateManagerFactory sessionFactory, VolumeConfigProvider configProvider) {
        this.sessionFactory = sessionFactory;
        this.configProvider = configProvider;
    }

    /**
     * The registry is looked up on first use, not when the manager is built.
     */
    private AdSessionRegistry getRegistry() {
        if (registry == null) {
            registry = AdSessionRegistry.getInstance();
        }
        return registry;
    }

    public static AdSessionManager getInstance() {
        if (instance == null) {
            VolumeConfigProvider configProvider = new VolumeConfigProvider();
            VolumeStateManagerFactory sessionFactory = new VolumeStateManagerFactory();
            instance = new AdSessionManager(sessionFactory, configProvider);
        }

        return instance;
    }

    public float getVolume() {
        return volume;
    }

    /**
     * The listener is set before the monitor starts so that later foreground changes reach
     * onForegroundChanged. Throws if initialize has not created stateManager yet.
     */
    public void start() {
        FocusForegroundMonitor.getInstance().setListener(this);
        FocusForegroundMonitor.getInstance().start();
        ViewScanner.getInstance().start();
        stateManager.start();
    }

    public void stop() {
        ViewScanner.getInstance().stop();
        FocusForegroundMonitor.getInstance().stop();
        stateManager.stop();
    }

    /**
     * Only sessions visible at call time get the level; sessions that become visible later can
     * read it through getVolume.
     */
    @Override
    public void setVolume(float level) {
        volume = level;
        for (TrackedAdSession session : getRegistry().getVisibleSessions()) {
            session.getAdSessionStatePublisher().publishVolume(level);
        }
    }

    public void initialize(Context context) {
        VolumeConfig config = configProvider.getConfig();
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one.
        stateManager = sessionFactory.create(new Handler(), context, config, this);
    }

    /**
     * Going to background pauses the scanner instead of stopping it; returning to foreground
     * starts it again.
     */
    @Override
    public void onForegroundChanged(boolean inForeground) {
        if (inForeground) {
            ViewScanner.getInstance().start();
        } else {
            ViewScanner.getInstance().pause();
        }
    }
}
