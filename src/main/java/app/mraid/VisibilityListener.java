/*
 * Receives ScrollVisibilityChecker's hide, percent-change and became-visible callbacks.
 */
package app.mraid;

public interface VisibilityListener {
    void hide();
    void percent(int percent);
    void visible(int percent);
}
