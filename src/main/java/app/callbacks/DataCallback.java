/*
 * Single-method callback passing data whose type parameter is bound separately at each call.
 */
package app.callbacks;

public interface DataCallback {
    <T> void onData(T data);
}
