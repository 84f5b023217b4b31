/*
 * Marker interface with no methods; it declares no behaviour of its own.
 */
package app.map.device;

public interface OverlayCallback {
}
