/*
 * Reports an error whose type is chosen separately by each call site.
 */
package app.callbacks;

public interface ErrorCallback {

    <T> void onError(T error);
}
