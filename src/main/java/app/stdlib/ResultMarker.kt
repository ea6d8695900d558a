package app.stdlib

/**
 * Marker type with a result type parameter.
 */
interface ResultMarker<R>
