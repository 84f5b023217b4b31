package app.net;

/**
 * Marker interface.
 */
public interface Marker2 {
}
