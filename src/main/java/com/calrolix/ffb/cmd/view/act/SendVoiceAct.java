package com.calrolix.ffb.cmd.view.act;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.cmd.R;
import com.calrolix.ffb.cmd.entity.Cmd;
import com.calrolix.ffb.cmd.entity.UserInfo;
import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;
import com.calrolix.ffb.loopview.loopview.BaseContent;
import com.handmark.pulltorefresh.library.DropdownListView;

import app.template.reflect.AnnotatedTemplate;
import app.chat.MultimediaChatPresenter;
import app.session.SessionManager;
import app.listener.RecordStore;
import chat.voice.ChatVoiceAdapter;
import app.ui.misc.VoiceEventSubscriber;
import app.ui.misc.VoiceItemSelectListener;
import app.ui.misc.VoiceListLoadTask;
import app.ui.misc.VoicePopupDismissListener;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.picker.bridge.PickerContentHelper;
import app.db.cache.CacheManager;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送录音
 */
public class SendVoiceAct extends BaseAct implements RecordStore, View.OnClickListener, DropdownListView.OnRefreshListenerHead {

    public MultimediaChatPresenter voicePresenter;
    public Subscription subscription;
    public Cmd cmd;
    public DropdownListView chatListView;
    public TextView recordButton;
    public AnnotatedTemplate recordStore;
    public ChatVoiceAdapter adapter;
    /**
     * 录音时长
     */
    public List<BaseContent> contentList = new ArrayList<>();
    /**
     * 录音指令界面删除布局
     */
    public View rclRecordLayout;
    public View delLayout;
    public TextView cancelButton;
    public TextView deleteButton;

    /**
     * 录音时长选择框列数
     */
    public int popupColumns = 2;

    /**
     * 装载录音时长数据
     */
    public void fillDurations() {
        // Parameters are either a comma list of seconds ("30,90,120") or a single value; each
        // becomes one picker entry, appended to contentList, so calling this twice duplicates the
        // entries.
        String para = cmd.getParameters();
        // Null or empty parameters leave the picker list empty.
        if (TextUtils.isEmpty(para)) return;
        /*
        数组
         */
        if (!para.contains(":") && para.contains(",")) {
            String[] paraArray = para.split(",");
            for (String result : paraArray) {
                // Each item must be a plain integer string; Integer.parseInt throws on anything
                // else, including surrounding spaces.
                int temp = Integer.parseInt(result);
                String label = temp + getString(R.string.second);
                int minutes = temp / 60;
                int divide = temp % 60;
                // Worked labels: 120 gives 2 and 0, so whole minutes; 90 gives 1 minute 30
                // seconds; 45 stays in seconds. 0 also has no remainder and takes the whole-minute
                // form.
                if (divide == 0) {

                    label = minutes + getString(R.string.com_str_minute);
                } else if (temp >= 60) {
                    label = minutes + getString(R.string.str_minute) + divide + getString(R.string.second);
                }
                BaseContent content = new BaseContent(label);
                // The id keeps the raw seconds text, not the display label.
                content.id = result;
                contentList.add(content);
            }
        } else {
    /*
        单个值
     */
            int temp = Integer.parseInt(para);
            String label = temp + getString(R.string.second);
            int minutes = temp / 60;
            int divide = temp % 60;
            if (divide == 0) {

                label = minutes + getString(R.string.com_str_minute);
            } else if (temp >= 60) {
                label = minutes + getString(R.string.str_minute) + divide + getString(R.string.second);
            }
            BaseContent content = new BaseContent(label);
            content.id = para;
            contentList.add(content);
        }

    }

    /**
     * 发送录音指令
     */
    @Override
    public void onClick(View v) {
        if (v == recordButton) {
            String para = cmd.getParameters();
            // A list, a colon form or no value at all needs a choice from the picker; a single
            // plain value is sent straight away with no picker.
            if (TextUtils.isEmpty(para) || para.contains(",") || para.contains(":") )
                showVoicePopup(this);
            else{
                voicePresenter.sendCommand(cmd.getCmd(), para);
            }
        } else if (v == cancelButton) {
            // Cancel leaves select mode by swapping the delete bar back to the record bar.
            rclRecordLayout.setVisibility(View.VISIBLE);
            delLayout.setVisibility(View.INVISIBLE);
            adapter.setModifyMode(false);
        } else if (v == deleteButton) {
            adapter.deleteChooseMultimediaRecord();
        }
    }

    /**
     * 录音界面onDestroy
     */

    @Override
    public void onDestroy() {
        // Resources are released before the base class tears down.
        onDestroyRec();
        super.onDestroy();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Reloading runs on a new thread, not the UI thread.
        new Thread(new VoiceListLoadTask(this)).start();
    }

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
        // The Cmd must arrive as a Serializable extra under "cmd".
        cmd = (Cmd) getIntent().getExtras().getSerializable("cmd");
        addBottomView(R.layout.act_send_voice);
        UserInfo userInfo = SessionManager.getInstance(activity).userInfo;
        // Without a user id, recordStore and subscription stay null; onDestroyRec checks
        // subscription for null.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
            String imsi = userInfo.getImsi();
            CacheManager.context = this;
            CacheManager cacheManager = CacheManager.Holder.INSTANCE;
            // The store key is user id followed by IMSI, so each pair keeps its own records.
            recordStore = cacheManager.getDao(AnnotatedTemplate.class, AllMultimediaRecord.MultimediaRecord.class,
                    userInfo.getUserId() + imsi);
            //注册消息同步
            subscription = EventBus.getInstance().bus.ofType(ChangeAnswerEvent.class).subscribe(new VoiceEventSubscriber(this));//注册消息监听
        }
    }


    @Override
    public void onRightButtonClick(int buttonType) {
        startActivity2(this, HistoryVoiceAct.class, null);
    }


    @Override
    public <T> void save(final T result) {
        // Only MultimediaRecord results are accepted; any other type fails the cast.
        ChatVoiceAdapter adapter = this.adapter;
        AllMultimediaRecord.MultimediaRecord record = (AllMultimediaRecord.MultimediaRecord) result;
        adapter.records.add(record);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void initViews() {
        // cmd is set in onSaveState, which runs before this, so the durations can be read here.
        fillDurations();
        if (SessionManager.initialized) {
            initRightButton().setText(getString(R.string.com_history_record));
        }
        recordButton = (TextView) findViewById(R.id.btn_rcd);
        chatListView = (DropdownListView) findViewById(R.id.message_chat_listview);
        rclRecordLayout = findView(R.id.rl_rcd);
        delLayout = findView(R.id.ll_del);
        cancelButton = (TextView) findView(R.id.tv_cancle);
        deleteButton = (TextView) findView(R.id.tv_del);
        adapter = new ChatVoiceAdapter(this);
        chatListView.setAdapter(adapter);
        chatListView.setOnRefreshListenerHead(this);
        // 发送录音指令
        setTitle2(cmd.getExplain());
        recordButton.setText(String.format(getString(R.string.tip_send_rec_cmd), cmd.getExplain()));
    }

    @Override
    public void initListeners() {
        recordButton.setOnClickListener(this);
        // The presenter is created only after the views and adapter exist.
        voicePresenter = new MultimediaChatPresenter(this, this);
        voicePresenter.loadRecords(true); //记录并获取数据
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    /**
     * 录音指令
     */
    public void showVoicePopup(final Activity context) {
        PopupWindow window = PickerContentHelper.show(context, popupColumns, new VoiceItemSelectListener(this), contentList);
        setWindowAlpha(0.5f, context);
        window.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0,
                0);
        // 弹窗关闭监听
        window.setOnDismissListener(new VoicePopupDismissListener(this, context));
    }

    /**
     * 录音
     *
     * @param records .
     */
    @Override
    public void replaceAll(List records) {
        adapter.setRecords(records);
    }


    /**
     * 释放资源
     */
    private void onDestroyRec() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        ChatVoiceAdapter adapter = this.adapter;
        MediaPlayer mediaPlayer = adapter.mediaPlayer;
        // A playing player is stopped; any player is released.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                adapter.mediaPlayer.stop();
            }
            adapter.mediaPlayer.release();
        }
        // Clearing the callback keeps later presenter results from reaching this destroyed
        // activity.
        voicePresenter.setCallback(null);
    }

    public final void setWindowAlpha(float alpha, Activity context) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;
        context.getWindow().setAttributes(params);
    }


}
