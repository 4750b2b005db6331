/*
 * Works out whether the app is in the foreground from activity start and stop events and the
 * process importance, and reports changes. Callers register it with an Application, set a
 * listener, then start it. Subclasses can react through notifyForegroundChanged and add a
 * foreground signal through hasFocusedView.
 */
package ads.viewability;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class AppForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    protected boolean inForeground;
    private boolean registered;
    private ForegroundListener listener;

    /**
     * Events that repeat the current state are dropped. While stopped the state still updates, but
     * neither the hook nor the listener is called.
     */
    private void setForeground(boolean isForeground) {
        if (inForeground != isForeground) {
            inForeground = isForeground;
            if (registered) {
                notifyForegroundChanged(isForeground);
                if (listener != null) {
                    listener.onForegroundChanged(isForeground);
                }
            }
        }
    }

    /**
     * Foreground means the process importance is IMPORTANCE_FOREGROUND, or the subclass reports a
     * focused view.
     */
    private boolean computeForeground() {
        return getProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || hasFocusedView();
    }

    /**
     * Any non-Application context is ignored, leaving the state to change only through start.
     */
    public void register(@NonNull Context context) {
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    protected void notifyForegroundChanged(boolean inForeground) {
    }

    protected boolean hasFocusedView() {
        return false;
    }

    /**
     * Recomputes the state and calls the hook with it even if nothing changed; the listener is not
     * called here.
     */
    public void start() {
        registered = true;
        inForeground = computeForeground();
        notifyForegroundChanged(inForeground);
    }

    /**
     * The listener is cleared, so setListener must be called again before a later start. Lifecycle
     * callbacks stay registered.
     */
    public void stop() {
        registered = false;
        listener = null;
    }

    /**
     * getMyMemoryState fills the info for the calling process.
     */
    ActivityManager.RunningAppProcessInfo getProcessInfo() {
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(processInfo);
        return processInfo;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Any activity start counts as foreground, without checking importance.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        setForeground(true);
    }

    /**
     * The state is recomputed rather than set to false, because another activity or a focused ad
     * view can still keep the app in foreground.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        setForeground(computeForeground());
    }

    public void setListener(ForegroundListener listener) {
        this.listener = listener;
    }

    public boolean isForeground() {
        return inForeground;
    }

    public interface ForegroundListener {
        void onForegroundChanged(boolean inForeground);
    }
}
