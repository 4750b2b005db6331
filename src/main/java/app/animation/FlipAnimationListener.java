/*
 * Hands off to FlipRunnable when the animation it listens to ends, passing along the direction
 * flag and both views; repeat and start events do nothing.
 */
package app.animation;

import android.view.animation.Animation;
import android.widget.ImageView;

public final class FlipAnimationListener implements Animation.AnimationListener {

    ImageView fromView;
    ImageView toView;
    private boolean reverse;

    public FlipAnimationListener(boolean reverse, ImageView fromView, ImageView toView) {
        this.reverse = reverse;
        this.fromView = fromView;
        this.toView = toView;
    }

    public void onAnimationEnd(Animation animation) {
        // Posting to fromView's queue runs the rest of the flip after this callback returns.
        this.fromView.post(new FlipRunnable(this.reverse, this.fromView, this.toView));
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
