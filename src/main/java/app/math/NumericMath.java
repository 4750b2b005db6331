/*
 * Abstract base exposing E and PI plus static sign and rounding helpers, each passing its argument
 * straight to MathBase's method of the same name.
 */
package app.math;

public abstract class NumericMath extends MathBase {
    /**
     * The constant E.
     */
    public static final double E = Math.E;

    /**
     * The constant PI.
     */
    public static final double PI = Math.PI;

    public static int getSign(int value) {
        return MathBase.getSign(value);
    }

    public static int roundToInt(double value) {
        return MathBase.roundToInt(value);
    }

    public static long roundToLong(double value) {
        return MathBase.roundToLong(value);
    }

    public static int getSign(long value) {
        return MathBase.getSign(value);
    }

    /**
     * A float argument selects this overload over the double one at compile time.
     */
    public static int roundToInt(float value) {
        return MathBase.roundToInt(value);
    }
}
