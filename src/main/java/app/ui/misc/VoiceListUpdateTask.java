/*
 * Appends a loaded batch to the voice chat adapter on the UI thread. It re-sorts the records by
 * their own ordering, refreshes the list and ends its refresh state.
 */
package app.ui.misc;

import com.calrolix.ffb.cmd.view.act.SendVoiceAct;

import java.util.Collections;
import java.util.List;

import chat.voice.ChatVoiceAdapter;

public class VoiceListUpdateTask implements Runnable {
    public final VoiceListLoadTask loader;
    public final List records;

    public VoiceListUpdateTask(VoiceListLoadTask loader, List records) {
        this.loader = loader;
        this.records = records;
    }

    @Override
    public void run() {
        // Done first, so the refresh indicator stops even when nothing was loaded.
        loader.activity.chatListView.onRefreshComplete();
        int size = records.size();
        if (size != 0) {
            ChatVoiceAdapter adapter = loader.activity.adapter;
            adapter.records.addAll(records);
            Collections.sort(adapter.records);
            adapter.notifyDataSetChanged();
            // Moves to the index equal to the batch size, for example 20 after a full batch.
            loader.activity.chatListView.setSelection(size);

        }
    }
}
