/*
 * Passes a list of items and, through a second method, an updated list.
 */
package app.callbacks;

import java.util.List;

public interface ItemsCallback {

    void onItems(List<?> list);

    void onItemsUpdated(List<?> list);
}
