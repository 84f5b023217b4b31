/*
 * Gets and sets a path string, supplies a name and a description, and signals that the path was
 * cleared.
 */
package app.callbacks;

public interface PathCallback {

    void setPath(String path);

    String getPath();

    void onPathCleared();

    String getName();

    String getDescription();
}
