package app.math;

import kotlin.math.MathKt;

/** Sign and rounding helpers behind NumericMath, as Kotlin's kotlin.math defines them. */
abstract class MathBase {
    static int getSign(int value) { return MathKt.getSign(value); }

    static int getSign(long value) { return MathKt.getSign(value); }

    static int roundToInt(double value) { return MathKt.roundToInt(value); }

    static int roundToInt(float value) { return MathKt.roundToInt(value); }

    static long roundToLong(double value) { return MathKt.roundToLong(value); }
}
