/*
 * Receives a progress count through onProgress and an end signal through onFinish.
 */
package app.callback2;

public interface ProgressListener {

    void onProgress(int count);

    void onFinish();
}
