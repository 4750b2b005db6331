package app.api;

/** Marker type that ExtendedMarker names. */
public interface MarkerOptions {}
