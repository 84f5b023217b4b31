/*
 * Passes a raw list of items and, through a separate method, an int index.
 */
package app.callbacks;

import java.util.List;

public interface IndexedListCallback {

    void onListItems(List items);

    void onIndex(int index);
}
