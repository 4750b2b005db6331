/*
 * Completes a view flip: swaps which of two image views is visible and focused, then rotates the
 * shown view about its vertical axis from 90 degrees back to flat over 500 ms, slowing as it ends.
 * With reverse true, toView is revealed from -90; with false, fromView is revealed from 90.
 */
package app.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public final class FlipRunnable implements Runnable {

    ImageView fromView;
    ImageView toView;
    private boolean reverse;

    public FlipRunnable(boolean reverse, ImageView fromView, ImageView toView) {
        this.reverse = reverse;
        this.fromView = fromView;
        this.toView = toView;
    }

    public void run() {
        Animation rotate3dAnimation;
        // The pivot comes from fromView's size in both directions, even when toView is the view
        // being animated.
        float centerX = this.fromView.getWidth() / 2.0F;
        float centerY = this.fromView.getHeight() / 2.0F;

        if (this.reverse) {
            this.fromView.setVisibility(View.GONE);
            this.toView.setVisibility(View.VISIBLE);
            this.toView.requestFocus();
            rotate3dAnimation = new Rotate3dAnimation(-90.0F, 0.0F, centerX, centerY);
        } else {
            this.toView.setVisibility(View.GONE);
            this.fromView.setVisibility(View.VISIBLE);
            this.fromView.requestFocus();
            rotate3dAnimation = new Rotate3dAnimation(90.0F, 0.0F, centerX, centerY);
        }


        rotate3dAnimation.setDuration(500);
        // Fill-after keeps the final 0-degree frame applied once the animation stops.
        rotate3dAnimation.setFillAfter(true);
        rotate3dAnimation.setInterpolator(new DecelerateInterpolator());
        if (this.reverse) {
            this.toView.startAnimation(rotate3dAnimation);
            return;
        }
        this.fromView.startAnimation(rotate3dAnimation);
    }
}
