/*
 * Reports one result whose type is chosen separately by each call site.
 */
package app.callbacks;

public interface ResultCallback {

    <T> void onResult(T result);
}
