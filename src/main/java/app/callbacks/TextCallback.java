/*
 * Pushes a text to the implementer and reads a text back from it.
 */
package app.callbacks;

public interface TextCallback {

    void onText(String text);

    String getText();
}
