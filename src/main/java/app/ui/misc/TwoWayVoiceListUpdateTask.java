/*
 * Merges a loaded batch into the two-way voice chat adapter on the UI thread and ends the list's
 * refresh state.
 */
package app.ui.misc;

import com.calrolix.ffb.cmd.view.act.SendTwoWayVoiceAct;

import java.util.Collections;
import java.util.List;

import chat.voice.ChatVoiceAdapter;

public class TwoWayVoiceListUpdateTask implements Runnable {
    public final TwoWayVoiceListLoadTask loader;
    public final List records;

    public TwoWayVoiceListUpdateTask(TwoWayVoiceListLoadTask twoWayVoiceListLoadTask, List records) {
        this.loader = twoWayVoiceListLoadTask;
        this.records = records;
    }

    @Override
    public void run() {
        // Called before the size check, so the refresh indicator stops even when the batch is
        // empty.
        SendTwoWayVoiceAct.getChatListView(loader.activity).onRefreshComplete();
        int size = records.size();
        if (size != 0) {
            ChatVoiceAdapter adapter = SendTwoWayVoiceAct.getChatAdapter(loader.activity);
            adapter.records.addAll(records);
            // Sorting uses the records' own ordering, so the merged list follows it rather than
            // the query's Addtime desc order.
            Collections.sort(adapter.records);
            adapter.notifyDataSetChanged();
            // Selects the index equal to the number of rows just added, for example 20 after a
            // full batch.
            SendTwoWayVoiceAct.getChatListView(loader.activity).setSelection(size);
        }
    }
}
