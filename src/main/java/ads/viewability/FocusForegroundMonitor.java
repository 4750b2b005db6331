/*
 * Singleton monitor that sends each foreground change to every registered session, visible or not.
 * It also counts the app as foreground when any visible session's ad view has window focus.
 */
package ads.viewability;

import android.view.View;

import ads.session.TrackedAdSession;

public class FocusForegroundMonitor extends AppForegroundMonitor {
    private static FocusForegroundMonitor instance = new FocusForegroundMonitor();

    private FocusForegroundMonitor() {
        super();
    }

    public static FocusForegroundMonitor getInstance() {
        return instance;
    }

    /**
     * Also called from start with the freshly computed state, so sessions get an initial value.
     */
    @Override
    protected void notifyForegroundChanged(boolean foreground) {
        for (TrackedAdSession session : AdSessionRegistry.getInstance().getAllSessions()) {
            session.getAdSessionStatePublisher().publishForegroundState(foreground);
        }
    }

    /**
     * Stops at the first visible session whose ad view exists and has window focus.
     */
    @Override
    protected boolean hasFocusedView() {
        for (TrackedAdSession session : AdSessionRegistry.getInstance().getVisibleSessions()) {
            View view = session.getAdView();
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }
}
