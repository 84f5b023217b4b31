/*
 * Listener that receives a loaded list of records in a single call.
 */
package app.listener;

import java.util.List;

public interface RecordListListener {
    public void onRecordsLoaded(List data);
}
