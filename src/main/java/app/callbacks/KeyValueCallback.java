/*
 * Passes a raw map, or a single entry given as an int type and a number string.
 */
package app.callbacks;

import java.util.Map;

public interface KeyValueCallback {

    void onMap(Map map);

    void onKeyValue(int type, String number);
}
