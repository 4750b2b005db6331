/*
 * Marker type adding nothing beyond what MarkerOptions declares.
 */
package app.api;

public interface ExtendedMarker extends MarkerOptions {}
