/*
 * Passes an updated raw list and, through a separate method, signals that updating is done.
 */
package app.callbacks;

import java.util.List;

public interface UpdateListCallback {

    void onUpdateList(List list);

    void onUpdateDone();
}
