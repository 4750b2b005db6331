/*
 * Rotates a view around the Y axis by an angle interpolated between two values, pivoting on a
 * fixed center, by projecting the rotation through a Camera onto each frame's matrix.
 */
package app.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        float fromDegrees = this.fromDegrees;
        // Linear blend: from 90 to 0 at interpolatedTime 0.5 gives 45 degrees.
        float degrees = fromDegrees + (this.toDegrees - fromDegrees) * interpolatedTime;
        float centerX = this.centerX;
        float centerY = this.centerY;
        Camera camera = this.camera;
        Matrix matrix = transformation.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Shifting by the center before and back after makes the rotation pivot on centerX,
        // centerY.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera exists only after this runs, so applyTransformation depends on initialize
        // being called first.
        this.camera = new Camera();
    }
}
