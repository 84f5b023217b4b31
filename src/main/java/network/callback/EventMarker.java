/*
 * Empty marker interface that declares no methods; RequestManager implements it.
 */
package network.callback;

public interface EventMarker {
}
