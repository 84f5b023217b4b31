/*
 * Passes a value whose type is chosen separately by each call site.
 */
package app.callbacks;

public interface ValueCallback {

    <T> void onValue(T value);
}
