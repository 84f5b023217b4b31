/*
 * Signals success and supplies a message string on request.
 */
package app.callbacks;

public interface SuccessCallback {

    void onSuccess();

    String getMessage();
}
