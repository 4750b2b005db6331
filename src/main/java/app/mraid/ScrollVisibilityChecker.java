/*
 * Tracks how much of an AdBannerView is on screen and reports changes to a VisibilityListener.
 * startCheck binds the view, measures it at once and registers a ScrollChangeListener on the
 * view's tree observer, which then calls checkVisibility on every scroll. stopCheck clears
 * isStarted and unregisters that listener. lastStatus and lastPercent remember what was last
 * reported, so repeated scrolls do not resend the same callbacks. callback must be set before
 * startCheck, because measuring calls it without a null check.
 */
package app.mraid;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import valnozo.view.AdBannerView;
import app.log.Logger;

public final class ScrollVisibilityChecker {
    public final Context context;
    public ScrollChangeListener scrollListener;
    public AdBannerView checkView;
    public ViewTreeObserver viewTreeObserver;
    public VisibilityListener callback;
    public boolean isStarted = false;
    /**
     * -1 means no percent is on record, so the next visible measurement always sends percent().
     */
    public int lastPercent = -1;

    /**
     * Holds statusnone at first, then visible or hide; visible() fires only when this changes to
     * visible.
     */
    public String lastStatus = "statusnone";

    /**
     * When false, each check reports the view as hidden; startCheck sets it back to true.
     */
    public boolean checkEnabled = true;

    public ScrollVisibilityChecker(Context context) {
        this.context = context;

        Logger.d("MraidScrollcheck init");
    }

    public final void checkVisibility() {
        if (isStarted) {
            // Background state or a disabled check always reports hidden, even if hide was already
            // sent. It also resets the state, so the next visible measurement reports again.
            if (LinkUtils.isAppInBackground(this.context, "1") || !checkEnabled) {
                Logger.e("MraidScrollcheck ---> checkView no show");
                Logger.e("MraidScrollcheck ---> HIDE");
                callback.hide();
                callback.percent(0);
                lastStatus = "hide";
                lastPercent = -1;
                return;
            }

            // A missing view or parent returns without callbacks and without changing the
            // remembered state.
            if (checkView == null) {
                Logger.e("MraidScrollcheck ---> checkview is null");
                return;
            }

            if (checkView.getParent() == null) {
                Logger.e("MraidScrollcheck ---> checkviewParent is null");
                return;
            }

            Rect rect = new Rect();
            View parent = (View) checkView.getParent();
            parent.getHitRect(rect);

            // getLocalVisibleRect overwrites rect with the view's visible part in its own
            // coordinates and returns false when no part of the view is visible.
            if (checkView.getLocalVisibleRect(rect)) {
                if (checkView.isShown()) {
                    Rect rect2 = new Rect();

                    checkView.getGlobalVisibleRect(rect2);

                    int width = rect2.width();
                    double viewVisible = rect2.height() * width;
                    int width2 = checkView.getWidth();
                    double viewTotal = checkView.getHeight() * width2;

                    // The percent is visible area over full area. For example, a 1080x300 view
                    // with a 1080x150 visible region gives 100 * 162000 / 324000 = 50.
                    int percent = (int) (100.0d * viewVisible / viewTotal);

                    Logger.e("MraidScrollcheck -> SHOW!!! [ VIEW : " + viewVisible + " / TOTAL" + viewTotal + " ] / ( PER : " + percent + "% )");
                    Logger.e("MraidScrollcheck status---> " + lastStatus);

                    // On the first visible measurement after statusnone, both visible(50) and
                    // percent(50) fire. A later scroll at 50 sends nothing, and one at 70 sends
                    // only percent(70).
                    if (percent >= 0) {
                        if (!lastStatus.equals("visible")) {
                            callback.visible(percent);

                            lastStatus = "visible";
                        }
                    } else {
                        if (!lastStatus.equals("hide")) {
                            callback.hide();
                            callback.percent(0);

                            lastStatus = "hide";
                        }
                    }

                    if (lastPercent != percent) {
                        callback.percent(percent);
                    }

                    lastPercent = percent;

                    return;
                } else {
                    //visible NO
                    Logger.e("MraidScrollcheck ---> checkView no show");

                    if (!"hide".equals(lastStatus)) {
                        Logger.e("MraidScrollcheck ---> HIDE");
                        callback.hide();
                        callback.percent(0);
                    }
                }
            }
            else {
                //visible NO
                if (!"hide".equals(lastStatus)) {
                    callback.hide();
                    callback.percent(0);
                }
            }

            // Every non-visible outcome ends as hide with lastPercent -1. A repeat then sends no
            // callbacks, but a return into view sends percent again.
            lastStatus = "hide";
            lastPercent = -1;

            return;
        }

        Logger.e("MraidScrollcheck ---> isStart is false");
    }

    public final void stopCheck() {
        Logger.d("MraidScrollcheck stop");

        isStarted = false;

        // The listener is removed from the view's current observer. checkView stays set, so a
        // later startCheck with the same view registers again.
        if (checkView != null) {
            viewTreeObserver = checkView.getViewTreeObserver();
            viewTreeObserver.removeOnScrollChangedListener(scrollListener);
            Logger.d("MraidScrollcheck viewTreeObserver removeOnScrollChangedListener");

            scrollListener = null;
            viewTreeObserver = null;
        }
    }

    public final void startCheck(AdBannerView view) {
        Logger.d("MraidScrollcheck request");

        // Switching to a different view while a listener is registered detaches the old listener
        // first.
        if (checkView != view && viewTreeObserver != null) {
            stopCheck();
        }
        checkView = view;

        checkEnabled = true;
        Logger.d("MraidScrollcheck check");

        isStarted = true;

        if (checkView != null) {
            checkVisibility();
        } else {
            Logger.e("MraidScrollcheck visibleCheck if(checkView != null && checkView.getParent() != null){ else");
            stopCheck();
        }

        // Registers only when no observer is held, so repeated startCheck calls for the same view
        // add no second listener.
        if (checkView != null && viewTreeObserver == null) {
            Logger.d("MraidScrollcheck viewTreeObserver OnScrollChangedListener");
            viewTreeObserver = checkView.getViewTreeObserver();
            scrollListener = new ScrollChangeListener(this);
            viewTreeObserver.addOnScrollChangedListener(scrollListener);
        }
    }
}
