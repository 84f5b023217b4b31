/*
 * Passes a refreshed raw list and, through a separate method, signals that the refresh is done.
 */
package app.callbacks;

import java.util.List;

public interface RefreshListCallback {

    void onRefreshList(List list);

    void onRefreshDone();
}
