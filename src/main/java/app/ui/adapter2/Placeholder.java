package app.ui.adapter2;

/**
 * Marker type taken by the item holder's constructor.
 */
public class Placeholder {
}
