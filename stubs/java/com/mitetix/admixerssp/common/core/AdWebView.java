// Stand-in for the Admixer SDK's ad WebView (com.mitetix.admixerssp.common.core.AdWebView): a WebView
// that remembers whether the user touched it, so only touched navigations count as clicks.
package com.mitetix.admixerssp.common.core;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public class AdWebView extends WebView {
    private boolean touched;
    private boolean loadFinished;

    public AdWebView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) touched = true;
        return super.onTouchEvent(event);
    }

    public boolean isTouched() {
        return touched;
    }

    public void clearTouched() {
        touched = false;
    }

    public void onLoadFinished() {
        loadFinished = true;
    }
}
