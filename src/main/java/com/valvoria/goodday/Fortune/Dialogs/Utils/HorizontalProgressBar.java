/*
 * A custom view that draws a horizontal bar whose filled part grows out from the centre: to the
 * left for negative progress, reaching the left edge at -100, and to the right for positive
 * progress, reaching the right edge at 100. readAttributes loads the starting progress, the two
 * colours and the animation duration from styled attributes and builds the two paints. onLayout
 * stores half the width and the full background rectangle. onDraw works out the filled rectangle
 * from progress on every draw. setProgress redraws at once, while setProgressWithAnimation
 * animates the "progress" property from its current value.
 */
package com.valvoria.goodday.Fortune.Dialogs.Utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import animation.OnAnimatedValueChangeListener;

import resources.Styleable;

public class HorizontalProgressBar extends View {

    private float progress;
    private float minValue;
    private float maxValue;

    private int backgroundColor;
    private int progressColor;

    private Paint backgroundPaint;
    private Paint progressPaint;

    private Rect backgroundRect;
    private Rect progressRect;

    /**
     * This is set in onLayout and stays 0 before the first layout, which makes the filled
     * rectangle zero-width.
     */
    private int halfWidth;
    private long duration;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by their position in Styleable.HorizontalProgressBar: 0 for
        // duration, 1 for background colour, 2 for progress colour and 3 for starting progress.
        // recycle sits in finally so the TypedArray is released even if a read throws.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, Styleable.HorizontalProgressBar, 0, 0);

        try {
            progress = attributes.getInt(3, 0);
            backgroundColor = attributes.getColor(1, Color.parseColor("#afafaf"));
            progressColor = attributes.getColor(2, Color.parseColor("#2196f3"));
            duration = attributes.getInt(0, 1000);
        } finally {
            attributes.recycle();
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeWidth(1);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeWidth(1);

        // minValue is stored as a negative number, so progress / minValue comes out positive for
        // negative progress.
        maxValue = 100.00f;
        minValue = -100.00f;

        backgroundRect = new Rect();
        progressRect = new Rect();
    }

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            getAnimatedValueChangeListener(HorizontalProgressBar.this);
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRect(backgroundRect, backgroundPaint);

        // At exactly 0 the rect collapses to zero width at centre.
        if (progress < 0) {
            // With halfWidth 200 and progress -50, the ratio is -50 / -100 = 0.5, so left = 200 -
            // 100 = 100 and the bar covers 100 to 200.
            progressRect.left = (int) (halfWidth - halfWidth * (progress / minValue));
            progressRect.right = halfWidth;
        } else if (progress > 0) {
            progressRect.left = halfWidth;
            // With halfWidth 200 and progress 25, right = 200 + 200 * 0.25 = 250.
            progressRect.right = (int) (halfWidth + halfWidth * (progress / maxValue));
        } else {
            progressRect.left = halfWidth;
            progressRect.right = halfWidth;
        }

        canvas.drawRect(progressRect, progressPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Integer division drops half a pixel on odd widths, so a width of 401 gives a halfWidth
        // of 200.
        halfWidth = (getRight() - getLeft()) / 2;

        backgroundRect.set(0, 0, getRight() - getLeft(), getBottom() - getTop());
        // The top and bottom set here are kept, because onDraw changes only left and right. The
        // rectangle starts with zero width at the centre.
        progressRect.set(halfWidth, 0, halfWidth, getBottom() - getTop());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // No listener is ever stored, so this always yields null.
    static OnAnimatedValueChangeListener getAnimatedValueChangeListener(HorizontalProgressBar bar) {
        return null;
    }

    public void setOnAnimatedValueChangeListener(OnAnimatedValueChangeListener listener) {
    }

    /**
     * invalidate schedules a redraw, and onDraw recomputes the rectangle from the new value.
     */
    public void setProgress(float progressValue) {
        progress = progressValue;
        invalidate();
    }

    public void setProgressWithAnimation(float progressValue) {
        // ObjectAnimator updates "progress" through setProgress(float) on each frame, starting
        // from the current value. With the default duration of 1000 ms and the decelerate
        // interpolator, the bar moves fast at first and then slows down.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", progress, progressValue);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        animator.addUpdateListener(updateListener);
    }
}
