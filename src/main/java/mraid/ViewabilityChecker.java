/*
 * Polls a banner's visibility on the main thread. startCheck resets the run state, checks once and
 * starts a tick that re-posts itself every CHECK_INTERVAL_MS while started. Each check turns
 * visiblePercent into a status, reports only changes by comparing with lastStatus, and times
 * unbroken visibility with visibleSince. cancelTimer stops only the polling; stopCheck also clears
 * started and drops the view, so later checks report nothing.
 */
package mraid;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.log.Logger;
import app.mraid.LinkUtils;
import app.mraid.ViewabilityListener;
import valnozo.view.AdBannerView;

/**
 * Watches a banner while it is shown: at least half of it on screen, its window focused and the app
 * in front count as visible. Visible and hidden are reported on each change; once it has stayed
 * visible for viewabilityTime milliseconds without a break the impression is reported, once.
 */
public class ViewabilityChecker {
    static final int MIN_VISIBLE_PERCENT = 50;
    static final long CHECK_INTERVAL_MS = 100;

    public final Context context;
    public int viewabilityTime;
    public ViewabilityListener listener;
    public String lastStatus = "none";
    public boolean hasWindowFocus = true;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdBannerView checkView;
    private boolean started;
    private boolean impressed;
    /**
     * -1 means no visible stretch is being timed.
     */
    private long visibleSince = -1;
    private final Runnable tick = this::tick;

    public ViewabilityChecker(Context context) {
        this.context = context;
    }

    public void startCheck(AdBannerView view) {
        checkView = view;
        started = true;
        impressed = false;
        visibleSince = -1;
        checkVisibility();
        // Removing first keeps a second startCheck from running two tick chains at once.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, CHECK_INTERVAL_MS);
    }

    private void tick() {
        if (!started) return;
        checkVisibility();
        // started is read again because a listener called inside checkVisibility may have stopped
        // the check.
        if (started) handler.postDelayed(tick, CHECK_INTERVAL_MS);
    }

    public void checkVisibility() {
        if (!started || listener == null) return;
        int percent = visiblePercent();
        if (percent >= MIN_VISIBLE_PERCENT) {
            if (!"visible".equals(lastStatus)) {
                lastStatus = "visible";
                visibleSince = SystemClock.uptimeMillis();
                listener.visible(percent);
            }
            // Covers a restart while lastStatus is still "visible": startCheck reset visibleSince
            // but not lastStatus, so the timing starts here.
            if (visibleSince < 0) visibleSince = SystemClock.uptimeMillis();
            // With viewabilityTime 1000 and visibility from uptime 5000, the first tick at 6000 or
            // later fires the impression; impressed keeps it to once per startCheck.
            if (!impressed && SystemClock.uptimeMillis() - visibleSince >= viewabilityTime) {
                impressed = true;
                Logger.d("ViewabilityChecker impression after " + viewabilityTime + " ms");
                listener.impression();
            }
        } else {
            visibleSince = -1;
            if (!"hide".equals(lastStatus)) {
                lastStatus = "hide";
                listener.hide();
            }
        }
    }

    int visiblePercent() {
        if (checkView == null || !hasWindowFocus || !checkView.isShown()
                || LinkUtils.isAppInBackground(context, "1")) {
            return 0;
        }
        int total = checkView.getWidth() * checkView.getHeight();
        Rect rect = new Rect();
        if (total <= 0 || !checkView.getGlobalVisibleRect(rect)) {
            return 0;
        }
        // Long math keeps large views from overflowing int; a 200x100 view with 200x60 on screen
        // gives 100*12000/20000 = 60.
        return (int) (100L * rect.width() * rect.height() / total);
    }

    public void cancelTimer() {
        handler.removeCallbacks(tick);
    }

    public void stopCheck() {
        started = false;
        handler.removeCallbacks(tick);
        checkView = null;
    }
}
