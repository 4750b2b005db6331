package app.api;

/** Marker type that StyledMarker names. */
public interface MarkerBase {}
