/*
 * Pull-to-refresh listener for the voice history list. The a callback requests another page of
 * history, keyed on the add time of the last record in the adapter; b does nothing.
 */
package app.ui.misc;

import android.widget.ListView;

import com.calrolix.ffb.cmd.view.act.HistoryVoiceAct;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import chat.voice.VoiceChatAdapter;

public class HistoryPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public final HistoryVoiceAct activity;

    public HistoryPullListener(HistoryVoiceAct activity) {
        this.activity = activity;
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        // Stays 0 when records is null or the adapter is empty, which blocks the request below.
        long time = 0;
        VoiceChatAdapter taskListAdapter = HistoryVoiceAct.getAdapter(activity);
        if (taskListAdapter.records != null && taskListAdapter.getCount() > 0) {
            time = taskListAdapter.records.get(taskListAdapter.getCount() - 1).getAddtime();
        }
        // load older records only while the list holds full pages of 20
        if (time != 0 && HistoryVoiceAct.getAdapter(activity).getCount() % 20 == 0) {
            // With 40 records, 40 % 20 is 0, so the flag is set and loading starts; with 37
            // records the remainder is 7 and nothing is requested.
            HistoryVoiceAct.setLoadingMore(activity, true);
            HistoryVoiceAct.getPresenter(activity).loadHistory(time, false);
        }
    }
}
