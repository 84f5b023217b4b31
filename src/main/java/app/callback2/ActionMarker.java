package app.callback2;

/**
 * Empty marker interface that declares no methods of its own.
 */
public interface ActionMarker {
}
