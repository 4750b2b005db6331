/*
 * Records when the app last came to the foreground and sends that time to the visible sessions.
 * start hooks lifecycle callbacks on the context, makes this the monitor's listener and reads the
 * initial foreground state. A background-to-foreground change then refreshes the stored time.
 * Times are only published once start has run, though they are recorded before that.
 */
package ads.viewability;

import android.content.Context;

import androidx.annotation.NonNull;

import ads.session.TrackedAdSession;
import ads.time.Clock;

import java.util.Date;

public class AdSessionTracker implements AppForegroundMonitor.ForegroundListener {
    private static AdSessionTracker instance = new AdSessionTracker(new AppForegroundMonitor());
    /**
     * Source of the current time for refreshSessionTime.
     */
    protected Clock clock;
    private Date lastSessionTime;
    private AppForegroundMonitor foregroundMonitor;
    private boolean inForeground;
    private boolean started;

    private AdSessionTracker(AppForegroundMonitor foregroundMonitor) {
        this.clock = new Clock();
        this.foregroundMonitor = foregroundMonitor;
    }

    public static AdSessionTracker getInstance() {
        return instance;
    }

    private void publishTimestamp() {
        if (started && lastSessionTime != null) {
            for (TrackedAdSession session : AdSessionRegistry.getInstance().getVisibleSessions()) {
                session.getAdSessionStatePublisher().publishSessionTime(getLastSessionTime());
            }
        }
    }

    /**
     * Returns a copy, so callers cannot change the stored time.
     */
    public Date getLastSessionTime() {
        return lastSessionTime != null ? (Date) lastSessionTime.clone() : null;
    }

    /**
     * The time only moves forward. A clock reading equal to or earlier than the stored one is
     * ignored and nothing is published: stored t=1000, now t=1000 gives no update.
     */
    public void refreshSessionTime() {
        Date now = clock.now();
        if (lastSessionTime == null || now.after(lastSessionTime)) {
            lastSessionTime = now;
            publishTimestamp();
        }
    }

    /**
     * Only the first call has any effect, even if later calls pass a different context. Lifecycle
     * callbacks are hooked only when the context is an Application.
     */
    public void start(@NonNull Context context) {
        if (!started) {
            foregroundMonitor.register(context);
            foregroundMonitor.setListener(this);
            foregroundMonitor.start();
            inForeground = foregroundMonitor.isForeground();
            started = true;
        }
    }

    @Override
    public void onForegroundChanged(boolean inForeground) {
        // Uses the previously recorded state, so only a background-to-foreground change refreshes
        // the time; other changes just update the flag.
        boolean firstChange = !this.inForeground;
        if (firstChange && inForeground) {
            refreshSessionTime();
        }

        this.inForeground = inForeground;
    }
}
