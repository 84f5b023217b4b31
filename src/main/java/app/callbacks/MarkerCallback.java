/*
 * Marker interface with no methods, usable only as a type tag.
 */
package app.callbacks;

public interface MarkerCallback {
}
