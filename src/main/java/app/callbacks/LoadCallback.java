/*
 * Load lifecycle: start, data of any type, end, and an error of any type.
 */
package app.callbacks;

public interface LoadCallback {

    void onLoadStart();

    <T> void onLoadData(T data);

    void onLoadEnd();

    <T> void onLoadError(T err);
}
