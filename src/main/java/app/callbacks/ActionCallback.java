/*
 * Brackets an action with start and end signals, passing an action of any type in between.
 */
package app.callbacks;

public interface ActionCallback {

    void onActionStart();

    <T> void onAction(T action);

    void onActionEnd();
}
