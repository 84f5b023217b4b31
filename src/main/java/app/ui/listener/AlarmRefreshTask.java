/*
 * Applies a freshly loaded alarm page, held in the fragment's alarmList, to the list screen. It
 * stamps the pull-to-refresh header with the current time. It then either clears the adapter and
 * refills it, or hands the page to filterAlarms without clearing. The fragment's needReload flag,
 * set by the refresh and scroll listeners, chooses between these two paths. The footer text shows
 * empty, full or load-more, with 20 treated as a full page.
 */
package app.ui.listener;

import android.view.View;

import app.ui.adapter.AlarmAdapter;
import com.calrolix.ffb.baseview.view.frag.AlarmInfosFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllAlarmBySortId;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AlarmRefreshTask implements Runnable {
    public final AlarmInfosFrag alarmFrag;

    public AlarmRefreshTask(AlarmInfosFrag fragment) {
        this.alarmFrag = fragment;
    }

    @Override
    public void run() {
        // A two-digit year keeps the header label short.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        String label = alarmFrag.getString(R.string.pull_to_refresh_update) + dateFormat.format(new Date());
        alarmFrag.listView.a(label);
        
        // This branch handles an empty page or a page loaded by scrolling (needReload false). The
        // page goes to filterAlarms without clearing, and the result drives the footer.
        if (alarmFrag.alarmList.size() <= 0 || !alarmFrag.needReload) {
            List<AllAlarmBySortId.AlarmBySortId> filtered = alarmFrag.adapter
                    .filterAlarms(alarmFrag.alarmList);
            
            // A refresh that returned no alarms empties the list. A page shorter than 20 counts as
            // the end of the data. With 20 or more alarms on a page load, the footer is left as it is.
            if (alarmFrag.alarmList.size() == 0 && alarmFrag.needReload) {
                alarmFrag.adapter.alarms.clear();
                alarmFrag.adapter.notifyDataSetChanged();
                alarmFrag.footerMoreText.setText(R.string.load_empty);
                alarmFrag.footerProgress.setVisibility(View.GONE);
            } else if (filtered.size() > 0 && alarmFrag.alarmList.size() < 20) {
                alarmFrag.footerMoreText.setText(R.string.load_full);
                alarmFrag.footerProgress.setVisibility(View.GONE);
            }
            return;
        }
        
        // A non-empty page with needReload set replaces the list. The adapter is cleared and
        // notified first, then the alarms are filtered in, and the view scrolls back to the top.
        List<AllAlarmBySortId.AlarmBySortId> alarms = alarmFrag.alarmList;
        AlarmAdapter adapter = alarmFrag.adapter;
        adapter.alarms.clear();
        adapter.notifyDataSetChanged();
        adapter.filterAlarms(alarms);
        alarmFrag.listView.setSelection(0);
        
        // For example, 12 alarms show load_full, while 20 show load_more because a full page may
        // have more behind it.
        if (alarmFrag.alarmList.size() < 20) {
            alarmFrag.footerMoreText.setText(R.string.load_full);
        } else {
            alarmFrag.footerMoreText.setText(R.string.load_more);
        }
        alarmFrag.footerProgress.setVisibility(View.GONE);
    }
}
