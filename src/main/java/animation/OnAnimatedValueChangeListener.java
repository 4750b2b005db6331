package animation;

/** Listener type that HorizontalProgressBar accepts for its animated value; it calls nothing on it. */
public interface OnAnimatedValueChangeListener {
}
