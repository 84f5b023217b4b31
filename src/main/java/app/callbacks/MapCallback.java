/*
 * Passes a string-to-string HashMap, or signals that the map was cleared.
 */
package app.callbacks;

import java.util.HashMap;

public interface MapCallback {
    void onMap(HashMap<String, String> map);

    void onMapCleared();
}
