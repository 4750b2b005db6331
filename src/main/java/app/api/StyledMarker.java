/*
 * Marker type adding nothing beyond what MarkerBase declares.
 */
package app.api;

public interface StyledMarker extends MarkerBase {}
