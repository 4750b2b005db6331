package app.mraid;

/**
 * Receives what ViewabilityChecker measures: the banner became visible (with its visible share in
 * percent), became hidden, or stayed visible long enough to count as an impression (once).
 */
public interface ViewabilityListener {
    void visible(int visibleArea);

    void hide();

    void impression();
}
