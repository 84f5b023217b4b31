/*
 * Passes refreshed raw list data and, through a separate method, signals that the refresh has
 * ended.
 */
package app.callbacks;

import java.util.List;

public interface RefreshCallback {

    void onRefresh(List data);

    void onRefreshEnd();
}
