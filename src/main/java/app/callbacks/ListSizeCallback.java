/*
 * Reports an item count and, through a separate method, the item list itself.
 */
package app.callbacks;

import java.util.List;

public interface ListSizeCallback {
    void onCount(int count);

    void onItems(List<?> items);
}
