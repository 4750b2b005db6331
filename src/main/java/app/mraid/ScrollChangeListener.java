/*
 * Passes view-tree scroll events to a ScrollVisibilityChecker. On each scroll the listener
 * re-measures visibility while the checker still has a view, and otherwise stops the checker.
 */
package app.mraid;

import android.view.ViewTreeObserver;

import app.log.Logger;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ScrollVisibilityChecker checker;

    public ScrollChangeListener(ScrollVisibilityChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void onScrollChanged() {
        if (checker.checkView != null ) {
            checker.checkVisibility();
        } else {
            Logger.e("MraidScrollcheck visibleCheck if(checkView != null && checkView.getParent() != null){ else");
            checker.stopCheck();
        }
    }
}
