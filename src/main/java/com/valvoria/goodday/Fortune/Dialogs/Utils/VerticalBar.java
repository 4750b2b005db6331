/*
 * A custom view that fills from the bottom upward in proportion to progress out of 100. Colours,
 * starting progress and animation duration come from styled attributes. onDraw paints the full
 * background and then a progress rectangle whose top is worked out from the measured height.
 * setProgress redraws at once, and setProgressWithAnimation lets ObjectAnimator drive setProgress
 * from the current value to the target.
 */
package com.valvoria.goodday.Fortune.Dialogs.Utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import resources.Styleable;

public class VerticalBar extends View {
    private float progress;
    /**
     * maxValue is an int, but progress is a float, so progress / maxValue in onDraw is float
     * division: 40 / 100 gives 0.4, not 0.
     */
    private int maxValue, minValue;

    private int backgroundColor;
    private int progressColor;

    private Paint backgroundPaint;
    private Paint progressPaint;

    private long duration;


    public VerticalBar(Context context) {
        this(context, null);
    }

    public VerticalBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalBar(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        // Attributes are read by their position in Styleable.VerticalBar: 0 for duration, 1 for
        // background colour, 2 for progress colour and 3 for starting progress. recycle runs in
        // finally even if a read throws.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, Styleable.VerticalBar, 0, 0);

        try {
            maxValue = 100;
            minValue = 0;

            progress = attributes.getFloat(3, 0);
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
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRect(0, 0, getRight() - getLeft(), getBottom() - getTop(), backgroundPaint);
        // The top is the height minus the filled share. With a measured height of 300 and progress
        // 40, the top is 300 - 120 = 180, so the bottom 120 pixels are filled. A progress of 0
        // gives a top equal to the full height, so nothing shows.
        canvas.drawRect(0, getMeasuredHeight() - getMeasuredHeight() * (progress / maxValue),
                getRight(), getBottom(), progressPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * invalidate triggers onDraw, which reads progress again on every draw.
     */
    public void setProgress(float progressValue) {
        progress = progressValue;
        invalidate();
    }

    public void setProgressWithAnimation(float progressValue) {
        // The animation starts from the current progress and runs for the attribute duration, 1000
        // ms by default. It calls setProgress on every frame.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", progress, progressValue);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
