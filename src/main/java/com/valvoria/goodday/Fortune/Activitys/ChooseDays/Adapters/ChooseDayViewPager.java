/*
 * Extends ViewPager so that, while pagingEnabled is false, move events are kept from its drag
 * logic. This stops swipe paging while taps and other touches still reach the pager and its
 * children. The flag starts false, and setPagingDisabled sets it false.
 */
package com.valvoria.goodday.Fortune.Activitys.ChooseDays.Adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.ViewPager;

public class ChooseDayViewPager extends ViewPager {

    private boolean pagingEnabled;

    public ChooseDayViewPager(Context context) {
        super(context);
    }

    public ChooseDayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        } else {

            // Moves are refused before super sees them, so no drag can begin.
            if (MotionEventCompat.getActionMasked(event) ==  MotionEvent.ACTION_MOVE) {
                return false;
            }

            // Down, up and cancel still run through super to keep its state in step. False is
            // returned regardless, so child views keep receiving the gesture.
            if (super.onInterceptTouchEvent(event)) {
                super.onTouchEvent(event);
            }

            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (pagingEnabled) {
            return super.onTouchEvent(event);
        } else {
            if (MotionEventCompat.getActionMasked(event) ==  MotionEvent.ACTION_MOVE) {

                return false;
            }

            return super.onTouchEvent(event);
        }
    }

    public void setPagingDisabled(){

        pagingEnabled = false;
    }
}
