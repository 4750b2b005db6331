package ad.mraid;

/**
 * Marks an OM session whose ad view is being measured; OmHandler logs which tracker it holds.
 */
public class ViewTracker {
}
