/*
 * Follows screen on/off broadcasts and the keyguard lock state, and tells every registered session
 * when the combined inactive state flips. register must come before checkLockState, because it
 * sets the context reference that checkLockState reads. The context is held weakly.
 */
package ads.viewability;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import ads.session.TrackedAdSession;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class ScreenStateMonitor {
    private static ScreenStateMonitor instance = new ScreenStateMonitor();
    /**
     * Weak so the monitor does not keep the context alive; checkLockState does nothing once it is
     * collected.
     */
    private WeakReference contextRef;
    private boolean deviceLocked;
    private boolean screenOff;

    public ScreenStateMonitor() {
        this.screenOff = false;
        this.deviceLocked = false;
    }

    /**
     * Reads the lock state from KeyguardManager.isDeviceLocked, which needs API 22 or later.
     */
    public void checkLockState() {
        Context context = (Context) this.contextRef.get();
        if (context != null) {
            boolean isLocked = ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceLocked();
            // The update runs before the field is stored, because updateScreenState compares the
            // new values with the stored ones.
            this.updateScreenState(this.screenOff, isLocked);
            this.deviceLocked = isLocked;
        }

    }

    public static ScreenStateMonitor getInstance() {
        return instance;
    }

    /**
     * A null context is ignored. Each call registers one more receiver and replaces the weak
     * reference.
     */
    public void register(Context context) {
        if (context != null) {
            this.contextRef = new WeakReference(context);
            IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            screenFilter.addAction(Intent.ACTION_SCREEN_ON);
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    boolean screenOff;
                    // Here too the update runs before the field is stored, so the comparison sees
                    // the old screen state.
                    if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                        screenOff = true;
                        ScreenStateMonitor.this.updateScreenState(screenOff, ScreenStateMonitor.this.deviceLocked);
                        ScreenStateMonitor.this.screenOff = screenOff;
                        return;
                    }

                    if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                        screenOff = false;
                        ScreenStateMonitor.this.updateScreenState(screenOff, ScreenStateMonitor.this.deviceLocked);
                        ScreenStateMonitor.this.screenOff = screenOff;
                    }

                }
            }, screenFilter);
        }

    }

    // Sessions are told only when the combined "screen off or locked" state changes
    public void updateScreenState(boolean screenOff, boolean deviceLocked) {
        // Example: stored off=false, locked=true. The screen turning off gives true versus true,
        // so nothing is published. Unlocking while the screen is on gives false versus true, so
        // every session gets false.
        if ((screenOff || deviceLocked) != (this.screenOff || this.deviceLocked)) {
            Iterator iterator = AdSessionRegistry.getInstance().getAllSessions().iterator();

            while (iterator.hasNext()) {
                TrackedAdSession session = (TrackedAdSession) iterator.next();
                // Publishes the new combined value, not the single flag that changed.
                session.getAdSessionStatePublisher().publishScreenInactive(deviceLocked || screenOff);
            }

        }
    }
}
