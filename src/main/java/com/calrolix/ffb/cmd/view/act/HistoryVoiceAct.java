/*
 * Screen that lists past voice records for one chosen day. initView builds the pull-to-refresh
 * list, a footer status text and a date-only picker. initData creates the VoiceHistoryLoader with
 * this activity as its record listener and opens the picker at selectedTime. HistoryDateListener
 * and HistoryPullListener are given this activity and reach its fields through the static
 * accessors. Results come back through onRecordsLoaded, which either replaces or extends the
 * adapter's records. onDestroy releases the adapter's player and detaches the loader callback.
 */
package com.calrolix.ffb.cmd.view.act;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.cmd.R;
import com.calrolix.ffb.cmd.entity.UserInfo;
import com.calrolix.timepicker.new2017.widget.CustomDatePicker;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.chat.VoiceHistoryLoader;
import app.session.SessionManager;
import app.listener.RecordListListener;
import chat.voice.VoiceChatAdapter;
import app.ui.misc.HistoryDateListener;
import app.ui.misc.HistoryPullListener;
import f.e.b.timepicker.util.DateUtils2;

import java.util.Collections;
import java.util.List;

public class HistoryVoiceAct extends BaseAct implements RecordListListener
    , View.OnClickListener {
    public PullToRefreshListView listView;
    public View chooseTimeView;
    public LinearLayout footerLayout;
    public TextView emptyText, recordVoiceText;
    public VoiceChatAdapter adapter;
    public VoiceHistoryLoader presenter;
    /**
     * When true, the next onRecordsLoaded result is appended to the current list; when false, it
     * replaces the list.
     */
    public boolean loadingMore = false;
    public CustomDatePicker datePicker;
    /**
     * Starts at the current time. The picker always opens at this value, formatted as "yyyy-MM-dd
     * HH:mm".
     */
    public long selectedTime = System.currentTimeMillis();
    /**
     * Row selected after each load: 0 for a fresh load, or the last row before an append.
     */
    public int scrollPosition = 0;

    // Accessors used by the listener classes.
    public static VoiceChatAdapter getAdapter(HistoryVoiceAct act) {
        return act.adapter;
    }

    public static VoiceHistoryLoader getPresenter(HistoryVoiceAct act) {
        return act.presenter;
    }

    public static TextView getRecordVoiceText(HistoryVoiceAct act) {
        return act.recordVoiceText;
    }

    /**
     * Returns the value passed in, so a caller can set the flag and test it in one expression.
     */
    public static boolean setLoadingMore(HistoryVoiceAct act, boolean loadingMore) {
        act.loadingMore = loadingMore;
        return loadingMore;
    }

    /**
     * Returns the stored time, the same way setLoadingMore returns its flag.
     */
    public static long setSelectedTime(HistoryVoiceAct act, long time) {
        act.selectedTime = time;
        return time;
    }

    @Override
    public void onInit(Bundle pAwhere) {
        super.onInit(pAwhere);

        addBottomView(R.layout.act_history_voice);
        UserInfo userInfo = SessionManager.getInstance(getActivity()).userInfo;
        if(userInfo != null && TextUtils.isEmpty(userInfo.getUserId())){

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped if playing, then released.
        MediaPlayer mediaPlayer = adapter.mediaPlayer;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                adapter.mediaPlayer.stop();
            }
            adapter.mediaPlayer.release();
        }
        // Unregisters this activity as the loader's callback.
        presenter.setCallback(null);
    }

    @Override
    public void initView() {
        TextView rightButton =  this.initRightButton();

        rightButton.setText(getString(R.string.choose_time));

        loadingMore = false;
        this.setTitle2(getString(R.string.com_history_record));
        chooseTimeView = findViewById(R.id.rl_choose_record_time);
        recordVoiceText = (TextView) findViewById(R.id.tv_record_voice);
        // Footer holding the status text. It is attached under the list only when a load returns
        // fewer than 20 records.
        footerLayout = new LinearLayout(this);
        LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);

        emptyText = new TextView(this);
        llparams.setMargins(10, 10, 10, 10);
        llparams.gravity = Gravity.CENTER;
        emptyText.setText(getString(R.string.load_full));
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setLayoutParams(llparams);
        footerLayout.addView(emptyText);

        listView = (PullToRefreshListView) findViewById(R.id.ptplv_history_list);
        // Pulling stays off until the first result arrives; onRecordsLoaded then chooses the mode.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        ILoadingLayout startLabels = listView
            .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(getString(R.string.str_pull_down_update));
        startLabels.setRefreshingLabel(getString(R.string.str_updating));
        startLabels.setReleaseLabel(getString(R.string.str_release_update));

        ILoadingLayout endLabels = listView
            .getLoadingLayoutProxy(false, false);
        endLabels.setPullLabel(getString(R.string.str_pull_up_load_more));
        endLabels.setRefreshingLabel(getString(R.string.str_loading));
        endLabels.setReleaseLabel(getString(R.string.str_release_load_more));

        adapter = new VoiceChatAdapter(this);

        listView.setAdapter(adapter);
        // HistoryPullListener gets this activity and works on its state through the static
        // accessors above.
        listView.setOnRefreshListener(new HistoryPullListener(this));

        initDatePicker();
    }

    private void initDatePicker() {
        // Fixed picker bounds. With setShowTime(false) and the "yyyy-MM-dd" pattern, only a day is
        // chosen within them.
        final String beginTime = "1900-01-01 00:00";
        final String endTime = "2064-12-31 23:59";

        datePicker = new CustomDatePicker(this, new HistoryDateListener(this),
            beginTime, endTime);
        datePicker.formatPattern = "yyyy-MM-dd";
        datePicker.setShowTime(false);
        datePicker.setLoop(true);
    }

    @Override
    public void initData() {
        chooseTimeView.setOnClickListener(this);

        // Because this activity is passed as the RecordListListener, every loaded page arrives in
        // onRecordsLoaded.
        presenter = new VoiceHistoryLoader(this, this);

        // The picker opens as soon as the data setup runs, so the screen starts by asking for a
        // day.
        datePicker.show(DateUtils2.getInstance().formatDate(selectedTime,
            "yyyy-MM-dd HH:mm"));
    }

    @Override
    public void onRecordsLoaded(List arg0) {

        listView.j();
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // Append path: remember the old last row, merge the new page, and re-sort by the records'
        // natural order. Example: with 20 rows shown, scrollPosition becomes 19 and 20 more rows
        // are added.
        if (loadingMore) {
            scrollPosition = adapter.getCount() - 1;
            this.adapter.records.addAll(arg0);
            Collections.sort(this.adapter.records);
            this.adapter.notifyDataSetChanged();
        } else {
            // Fresh-load path: the list is cleared and rebuilt. An empty day shows the "no data on
            // the day" text instead.
            scrollPosition = 0;

            if (arg0.size() == 0) {
                emptyText.setText(getString(R.string.com_no_data_on_the_day));
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }

            this.adapter.records.clear();
            this.adapter.records.addAll(arg0);
            Collections.sort(this.adapter.records);
            this.adapter.notifyDataSetChanged();
        }

        // A page shorter than 20 is treated as the last one, so pulling is turned off and the
        // footer is shown. Removing the footer before adding it keeps it from being attached
        // twice. A full page of 20 keeps pull-from-end on for the next page and hides the footer.
        if (arg0.size() < 20) {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            (listView.getRefreshableView()).removeFooterView(footerLayout);
            (listView.getRefreshableView()).addFooterView(footerLayout);
        } else {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            emptyText.setText(getString(R.string.load_full));
            (listView.getRefreshableView()).removeFooterView(footerLayout);
        }

        // The adapter is set again, then scrollPosition is selected. This leaves the list at the
        // top after a fresh load, or at the previous last row after an append.
        listView.setAdapter(this.adapter);

        (listView.getRefreshableView()).setSelection(scrollPosition);
    }

    @Override
    public void onClick(View v) {
        // Tapping the time area and the right title button both reopen the picker at the last
        // selected time.
        if (v == chooseTimeView) {
            datePicker.show(DateUtils2.getInstance().formatDate(selectedTime,
                "yyyy-MM-dd HH:mm"));
        }
    }

    @Override
    public void onRightClick(int index) {
        datePicker.show(DateUtils2.getInstance().formatDate(selectedTime,
            "yyyy-MM-dd HH:mm"));
    }
}
