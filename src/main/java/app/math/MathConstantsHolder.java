package app.math;

/**
 * Holds only empty methods; nothing here computes or stores the constants.
 */
class MathConstantsHolder {
    // Annotation holders for the E and PI properties.
    public static void getE$annotations() {}

    public static void getPI$annotations() {}

    public MathConstantsHolder() {}
}
