/*
 * Precomputes ln 2 and precision bounds: epsilon is ulp(1.0) = 2^-52, about 2.22e-16, with its
 * square root near 1.49e-8, its fourth root near 1.22e-4, and their reciprocals.
 */
package app.math;

final class MathConstants {
    public static final MathConstants INSTANCE = new MathConstants();

    public static final double LN2 = Math.log(2.0);
    public static final double epsilon = Math.ulp(1.0);
    public static final double taylor_2_bound = Math.sqrt(MathConstants.epsilon);
    public static final double taylor_n_bound = Math.sqrt(MathConstants.taylor_2_bound);
    public static final double upper_taylor_2_bound = 1.0 / MathConstants.taylor_2_bound;
    public static final double upper_taylor_n_bound = 1.0 / MathConstants.taylor_n_bound;

    private MathConstants() {}
}
