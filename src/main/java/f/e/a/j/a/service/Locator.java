package f.e.a.j.a.service;

/**
 * Marker type; its parameter only types getLocator's generic return.
 */
public interface Locator<T> {}
