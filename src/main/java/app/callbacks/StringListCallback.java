/*
 * Passes a raw list together with an error message string in a single call.
 */
package app.callbacks;

import java.util.List;

public interface StringListCallback {

    void onStringList(List list, String errorMessage);
}
