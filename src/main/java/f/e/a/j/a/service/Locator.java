package f.e.a.j.a.service;

/**
 * A locator that getLocator hands out; its parameter only types getLocator's generic return.
 */
public interface Locator<T> {
    void startLocation();
}
