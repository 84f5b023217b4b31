/*
 * Passes a single boolean status to its implementer.
 */
package app.callbacks;

public interface FlagCallback {

    void onFlag(boolean status);
}
