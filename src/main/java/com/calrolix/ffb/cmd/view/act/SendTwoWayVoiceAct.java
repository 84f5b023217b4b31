/*
 * Press-and-hold voice recorder that posts each clip for the session user's device, with past
 * messages listed above. onInit reads the Cmd extra and, for a session user, opens a per-user
 * record cache and an event subscription. initView binds views, and initData creates the
 * presenter, loads records, creates the recorder and reads the length limit. onTouchEvent acts
 * only while recording is true, stepping recordState from 1 to 2 on a press on the button and back
 * on release. A release discards, rejects or uploads the clip. Helper task and listener classes
 * use the static accessors.
 */
package com.calrolix.ffb.cmd.view.act;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.cmd.R;
import com.calrolix.ffb.cmd.entity.Cmd;
import com.calrolix.ffb.cmd.entity.UserInfo;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;
import com.calrolix.ffb.loopview.loopview.BaseContent;
import com.handmark.pulltorefresh.library.DropdownListView;

import app.http.request.HttpClientManager;
import app.http.upload.FileBody;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.net.callback.JsonMultimediaCallback;
import app.template.reflect.AnnotatedTemplate;
import app.chat.MultimediaChatPresenter;
import app.chat.SaveRecordCallback;
import app.module.core.voice.session.AudioRecorder;
import app.session.SessionManager;
import app.listener.RecordStore;
import chat.voice.ChatVoiceAdapter;
import app.ui.misc.AmplitudeSamplerTask;
import app.module.core.voice.ui.task.RecordProgressTask;
import app.ui.misc.ResetVoiceButtonTask;
import app.ui.misc.ShowSendPanelTask;
import app.ui.misc.TwoWayVoiceEventSubscriber;
import app.ui.misc.TwoWayVoiceListLoadTask;
import app.ui.misc.TwoWayVoiceTouchListener;
import app.ui.misc.VoiceCountdownTimer;
import app.db.cache.CacheManager;
import rx.Subscription;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendTwoWayVoiceAct extends BaseAct implements RecordStore,
    View.OnClickListener, DropdownListView.OnRefreshListenerHead {
    /**
     * Created in onInit only when a session user with a user id exists; onDestroy unsubscribes it
     * if it is still active.
     */
    public Subscription subscription;
    public Cmd cmd;
    public AudioRecorder recorder;
    /**
     * Longest allowed clip in seconds. setupDuration replaces it from the command, and it sets
     * both the progress bar maximum and the countdown length.
     */
    public int maxDuration = 20;
    public TextView recordButton, recordingTimeText, cancelButton, deleteButton;
    public CountDownTimer countDownTimer;
    /**
     * Millisecond timestamps of press and release. Their difference in whole seconds decides
     * whether a clip is too short.
     */
    public long startTime, endTime;
    /**
     * recording gates all gesture handling in onTouchEvent. tooShort is set when a release comes
     * less than one second after the press.
     */
    public boolean tooShort = false, recording = false;
    public LinearLayout recordingHint, tooShortHint, loadingHint, deleteArea;
    public int recordState = 1;// 1录音就绪，2录音中
    public ProgressBar progressBar;
    public View popupView, deleteLayout, limitTimeView;
    /**
     * One handler carries every delayed task: send panel, amplitude sampler and button reset.
     * onDestroy drops all of them.
     */
    public Handler mHandler = new Handler();
    public ImageView micImage;
    public ImageView volumeImage, cancelAnimImage;
    /**
     * Press time in milliseconds plus ".amr". The discard and upload paths are both built from
     * this name.
     */
    public String fileName;
    public MultimediaChatPresenter presenter;
    public MotionEvent lastEvent;
    public View recordOpLayout;
    public ChatVoiceAdapter chatAdapter;
    public DropdownListView chatListView;
    /**
     * setupDuration adds one duration entry per call.
     */
    public List<BaseContent> contents = new ArrayList<>();
    /**
     * Per-user DAO, left null when there is no session user id.
     */
    public AnnotatedTemplate chatCache;
    public UserInfo userInfo;
    /**
     * stopRecording removes both runnables from the handler. Only autoStopRunnable is posted in
     * this class, 300 ms after a recording starts.
     */
    public Runnable progressRunnable = new RecordProgressTask(this);
    public Runnable autoStopRunnable = new AmplitudeSamplerTask(this);

    // Accessors used by the listener and task classes.
    public static View getRecordOpLayout(SendTwoWayVoiceAct act) {
        return act.recordOpLayout;
    }

    public static View getDeleteLayout(SendTwoWayVoiceAct act) {
        return act.deleteLayout;
    }

    public static LinearLayout getLoadingHint(SendTwoWayVoiceAct act) {
        return act.loadingHint;
    }

    public static LinearLayout getRecordingHint(SendTwoWayVoiceAct act) {
        return act.recordingHint;
    }

    public static LinearLayout getTooShortHint(SendTwoWayVoiceAct act) {
        return act.tooShortHint;
    }

    public static View getPopupView(SendTwoWayVoiceAct act) {
        return act.popupView;
    }

    public static TextView getRecordButton(SendTwoWayVoiceAct act) {
        return act.recordButton;
    }

    public static void stopRecording(SendTwoWayVoiceAct act) {
        act.stopRecording();
    }

    public static AudioRecorder getRecorder(SendTwoWayVoiceAct act) {
        return act.recorder;
    }

    public static Runnable getAutoStopRunnable(SendTwoWayVoiceAct act) {
        return act.autoStopRunnable;
    }

    public static Handler getHandler(SendTwoWayVoiceAct act) {
        return act.mHandler;
    }

    public static int getMaxDuration(SendTwoWayVoiceAct act) {
        return act.maxDuration;
    }

    public static ProgressBar getProgressBar(SendTwoWayVoiceAct act) {
        return act.progressBar;
    }

    public static MotionEvent getLastEvent(SendTwoWayVoiceAct act) {
        return act.lastEvent;
    }

    public static ChatVoiceAdapter getChatAdapter(SendTwoWayVoiceAct act) {
        return act.chatAdapter;
    }

    public static AnnotatedTemplate getChatCache(SendTwoWayVoiceAct act) {
        return act.chatCache;
    }

    public static DropdownListView getChatListView(SendTwoWayVoiceAct act) {
        return act.chatListView;
    }

    public static boolean isTooShort(SendTwoWayVoiceAct act) {
        return act.tooShort;
    }

    /**
     * The setters return the value passed in, so callers can set and test it in one expression.
     */
    public static boolean setRecording(SendTwoWayVoiceAct act, boolean recording) {
        act.recording = recording;
        return recording;
    }

    public static boolean setTooShort(SendTwoWayVoiceAct act, boolean tooShort) {
        act.tooShort = tooShort;
        return tooShort;
    }

    public static int setRecordState(SendTwoWayVoiceAct act, int state) {
        act.recordState = state;
        return state;
    }

    /**
     * Reads the limit in seconds from the command parameters, defaulting to 30 when empty, and
     * builds a readable label. A non-integer string makes parseInt throw NumberFormatException.
     * Example: "90" gives minute2 1 and second2 30, so the label is minutes plus seconds. "120"
     * gives second2 0, so the label is 2 minutes only. "45" keeps the seconds-only label. The
     * value also becomes maxDuration and the progress bar maximum.
     */
    public void setupDuration() {
        String parameters = cmd.getParameters();

        if(TextUtils.isEmpty(parameters)){
            parameters = "30";// 默认 30
        }

        int time = Integer.parseInt(parameters);
        String str = time + getString(R.string.second);
        int minute2 = time / 60;
        int second2 = time % 60;

        if(second2 == 0){
            str = minute2 + getString(R.string.com_str_minute);
        }else if(time >= 60){
            str = minute2
                + getString(R.string.str_minute) + "" + second2
                + getString(R.string.second);
        }

        BaseContent base = new BaseContent(str);
        base.id = parameters;
        maxDuration = Integer.parseInt(parameters);
        progressBar.setMax(maxDuration);
        contents.add(base);
        // The chosen label fills the recording-time template shown to the user.
        recordingTimeText.setText(String.format(
            getString(R.string.com_recording_time),str));
    }

    @Override
    public void initView() {
       // The history button appears only once SessionManager is initialized. onRightClick then
       // opens HistoryVoiceAct.
       if(SessionManager.initialized ) {
           TextView buttonRight = this.initRightButton();
           buttonRight.setText(getString(R.string.com_history_record));
       }

        micImage = (ImageView)findView(R.id.img1);
        cancelAnimImage = (ImageView)findView(R.id.sc_img1);

        // 录音button的说明与录音动画
        tooShortHint = (LinearLayout)findView(R.id.voice_rcd_hint_tooshort);
        recordingHint = (LinearLayout)findView(R.id.voice_rcd_hint_rcding);
        loadingHint = (LinearLayout)findView(R.id.voice_rcd_hint_loading);
        recordButton = (TextView)findView(R.id.btn_rcd);
        recordingTimeText = (TextView)findView(R.id.tv_recording_time);
        deleteArea = (LinearLayout)findView(R.id.del_re);
        limitTimeView = findView(R.id.ll_limit_time);
        progressBar = (ProgressBar)findView(R.id.pb_time);
        popupView = findView(R.id.rcChat_popup);
        chatListView = (DropdownListView)findViewById(R.id.message_chat_listview);
        // 整个录音区域
        recordOpLayout = findView(R.id.rl_rcd_op);
        findView(R.id.rl_rcd);

        // 删除语音区域
        deleteLayout = findView(R.id.ll_del);
        cancelButton = (TextView)findView(R.id.tv_cancle);
        deleteButton = (TextView)findView(R.id.tv_del);
        volumeImage = (ImageView)findView(R.id.volume);
        chatAdapter = new ChatVoiceAdapter(this);
        chatListView.setAdapter(chatAdapter);
        chatListView.setOnRefreshListenerHead(this);

        // The title comes from the command read in onInit, so cmd must already be set here.
        this.setTitle2(cmd.getExplain());
        recordButton.setText(getString(R.string.com_hold_to_talk));
    }

    @Override
    public void initData() {
        // setupDuration needs progressBar and recordingTimeText from initView. The touch listener
        // is attached last, after the recorder exists.
        presenter = new MultimediaChatPresenter(this, this);
        presenter.loadRecords(true);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        recorder = new AudioRecorder();
        setupDuration();
        recordButton.setOnTouchListener(new TwoWayVoiceTouchListener(this));

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh on the header runs TwoWayVoiceListLoadTask on a new background thread.
        new Thread(new TwoWayVoiceListLoadTask(this)).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        lastEvent = event;
        // Without external storage the gesture is refused with a toast, before any recording logic
        // runs.
        if (!Environment.getExternalStorageDirectory().exists()) {
            presenter.showToast(getActivity(), "No SDCard");
            return false;

        }
        event.getAction();
        if (recording) {
            System.out.println("1");
            // Window positions of the record button and the delete area. The press test uses only
            // the button's top-left corner; the release and hover tests use the delete area's full
            // box.
            int[] pros = new int[2];
            recordButton.getLocationInWindow(pros);
            int rcdTop = pros[1];
            int rcdLeft = pros[0];
            int[] pros2 = new int[2];
            deleteArea.getLocationInWindow(pros2);
            int rceTop = pros2[1];
            int rceLeft = pros2[0];

            // A press while ready (state 1) starts a recording only when it lands below and right
            // of the record button's top-left corner.
            if (event.getAction() == MotionEvent.ACTION_DOWN
                && recordState == 1) {

                if (!Environment.getExternalStorageDirectory().exists()) {
                    Toast.makeText(this, "No SDCard",
                        Toast.LENGTH_LONG).show();
                    return false;
                }

                System.out.println("2");
                if (event.getY() > rcdTop && event.getX() > rcdLeft) {
                    System.out.println("3");
                    recordButton
                        .setBackgroundResource(R.drawable.shape_rec_bg_focused_true);

                    limitTimeView.setVisibility(View.VISIBLE);
                    popupView.setVisibility(View.VISIBLE);
                    recordButton
                        .setText(getString(R.string.com_release_the_end));
                    loadingHint.setVisibility(View.VISIBLE);
                    recordingHint.setVisibility(View.GONE);
                    tooShortHint.setVisibility(View.GONE);
                    // The send panel appears after 300 ms through ShowSendPanelTask.
                    mHandler.postDelayed(new ShowSendPanelTask(this), 300L);
                    micImage.setVisibility(View.VISIBLE);
                    deleteArea.setVisibility(View.GONE);
                    startTime = System.currentTimeMillis();
                    // A press at time t ms records to t + ".amr" inside the rec folder of the
                    // app's external files directory.
                    fileName = startTime + ".amr";

                    String path = getRecordPath(getApplicationContext(),
                        "/rec/");
                    recorder.startRecording(fileName, path);

                    progressBar.setProgress(0);
                    progressBar.setMax(maxDuration);

                    // A countdown of maxDuration seconds, ticking every second, starts only if
                    // none is running. For example, 30 gives 30000 ms. stopRecording cancels it
                    // and clears it, so the next press can create a new one.
                    if (countDownTimer == null) {
                        countDownTimer = new VoiceCountdownTimer(
                            this, maxDuration * 1000, 1000L);
                        countDownTimer.start();
                    }

                    mHandler.postDelayed(autoStopRunnable, 300L);

                    // State 2 makes the matching release be handled by the branch below.
                    recordState = 2;
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP
                && recordState == 2) {
                System.out.println("4");

                recordButton.setBackgroundResource(R.drawable.shape_rec_bg);

                // A release inside the delete area discards the clip: recording stops, the overlay
                // resets, and the file named by fileName is deleted if present.
                if (event.getY() >= rceTop
                    && event.getY() <= rceTop + deleteArea.getHeight()
                    && event.getX() >= rceLeft
                    && event.getX() <= rceLeft + deleteArea.getWidth()) {
                    limitTimeView.setVisibility(View.GONE);
                    popupView.setVisibility(View.GONE);
                    micImage.setVisibility(View.VISIBLE);
                    deleteArea.setVisibility(View.GONE);
                    recordButton.setText(getString(R.string.com_hold_to_talk));
                    stopRecording();
                    recordState = 1;
                    // 放弃录音
                    String deletePath = getRecordPath(getApplicationContext(),
                        "/rec/" + fileName);
                    File deleteFile = new File(deletePath);
                    if (deleteFile.exists()) {
                        deleteFile.delete();
                    }
                } else {
                    recordingHint.setVisibility(View.GONE);
                    stopRecording();
                    endTime = System.currentTimeMillis();
                    recordState = 1;

                    // Whole seconds, truncated. A 900 ms hold gives 0 and is rejected as too
                    // short; a 1500 ms hold gives 1 and goes on to be sent.
                    int recordTime = (int) ((endTime - startTime) / 1000L);

                    if (recordTime < 1) {
                        tooShort = true;
                        loadingHint.setVisibility(View.GONE);
                        recordingHint.setVisibility(View.GONE);
                        tooShortHint.setVisibility(View.VISIBLE);
                        // ResetVoiceButtonTask runs after 500 ms. Returning false here skips the
                        // delete-area feedback below and the base handler.
                        mHandler.postDelayed(new ResetVoiceButtonTask(this), 500L);
                        return false;
                    }

                    String recordPath = getRecordPath(getApplicationContext(), "/rec/" + fileName);
                    // The new record uses the current time as its id, the file name as content and
                    // info type "0". User and target come from the session user and are null when
                    // there is none.
                    AllMultimediaRecord.MultimediaRecord message = new AllMultimediaRecord.MultimediaRecord();
                    message.setId("" + System.currentTimeMillis());
                    // onInit may leave userInfo null when there is no session user.
                    message.setUserId(userInfo != null ? userInfo.getUserId() : null);
                    message.setTarget(userInfo != null ? userInfo.getMacId() : null);
                    message.setContent(fileName);
                    message.setInfoType("0");
                    message.setUser(true);
                    message.setAddtime(System.currentTimeMillis());

                    // Upload the recorded file for the presenter's device
                    UserInfo presenterUser = presenter.userInfo;
                    if (presenterUser != null) {
                        Context context = presenter.activityContext;
                        String macid = presenterUser.getMacId();
                        SaveRecordCallback callback = new SaveRecordCallback(presenter, message);
                        String url = "/GetDateServices.asmx/GetDate?method=PostMultimedia&Macid=" + macid
                            + "&DataType=Voice&Content=";
                        HashMap<String, Object> params = new HashMap<>();
                        List<FileBody> files = new ArrayList<>();
                        FileBody fileBody = new FileBody();
                        // The clip is sent in the multipart field "FileData" with an empty
                        // parameter map.
                        fileBody.fieldName = "FileData";
                        fileBody.fileName = recordPath;
                        fileBody.file = new File(recordPath);
                        files.add(fileBody);
                        HttpClientManager.getInstance().requestWithInterceptors(context, url, true, Priorities.NORMAL, params, files,
                            true, false, new JsonMultimediaCallback(callback));
                    }
                    // Scrolls to the last row and hides the overlay whether or not an upload was
                    // started.
                    chatListView.setSelection(chatListView.getCount()-1);
                    limitTimeView.setVisibility(View.GONE);
                    popupView.setVisibility(View.GONE);
                    recordButton.setText(getString(R.string.com_hold_to_talk));
                }

            }


            // While the finger is above the button on any action other than release, the mic icon
            // gives way to the delete area. When the finger is inside the delete area, it also
            // gets the focused background and the cancel animations. In every other case the mic
            // returns.
            if (event.getAction() != MotionEvent.ACTION_UP && event.getY() < rcdTop) {// 手势按下的位置不在语音录制按钮的范围内
                System.out.println("5");
                Animation mLitteleAnimation = AnimationUtils.loadAnimation(
                    this, R.anim.cancel_rc);
                Animation mBigAnimation = AnimationUtils.loadAnimation(
                    this, R.anim.cancel_rc2);
                micImage.setVisibility(View.GONE);
                deleteArea.setVisibility(View.VISIBLE);
                deleteArea.setBackgroundResource(R.drawable.voice_rcd_cancel_bg);
                if (event.getY() >= rceTop
                    && event.getY() <= rceTop + deleteArea.getHeight()
                    && event.getX() >= rceLeft
                    && event.getX() <= rceLeft + deleteArea.getWidth()) {
                    deleteArea
                        .setBackgroundResource(R.drawable.voice_rcd_cancel_bg_focused);
                    cancelAnimImage.startAnimation(mLitteleAnimation);
                    cancelAnimImage.startAnimation(mBigAnimation);
                }
            } else {

                micImage.setVisibility(View.VISIBLE);
                deleteArea.setVisibility(View.GONE);
                deleteArea.setBackgroundResource(0);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Removes both sampler tasks, then stops the recorder's MediaRecorder. The inner finally
     * releases and clears the recorder even if stop throws, so a second call leaves it alone. The
     * outer finally always cancels the countdown. Any exception is only printed, and the volume
     * image goes back to the lowest level.
     */
    public final void stopRecording() {

        mHandler.removeCallbacks(progressRunnable);
        mHandler.removeCallbacks(autoStopRunnable);
        try {
            MediaRecorder mediaRecorder = recorder.mediaRecorder;
            if (mediaRecorder != null) {
                try {
                    mediaRecorder.stop();
                } finally {
                    mediaRecorder.release();
                    recorder.mediaRecorder = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cancelCountDown();
        }

        volumeImage.setImageResource(R.drawable.amp1);
    }

    /**
     * Can be called repeatedly. Nulling the timer lets the next press create a new one.
     */
    public final void cancelCountDown() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Order: unsubscribe, stop a recording still in state 2, drop every handler task, cancel the
     * countdown, release the list's player, detach the presenter callback, and finally run the
     * base onDestroy.
     */
    @Override
    public void onDestroy() {
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        if (recordState == 2) {
            stopRecording();
            recordState = 1;
        }
        mHandler.removeCallbacksAndMessages(null);
        cancelCountDown();
        MediaPlayer mediaPlayer = chatAdapter.mediaPlayer;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                chatAdapter.mediaPlayer.stop();
            }
            chatAdapter.mediaPlayer.release();
        }
        presenter.setCallback(null);
        super.onDestroy();
    }

    /**
     * Appends the name to the app's external files directory after a separator. Callers pass
     * "/rec/" plus a file name for a single clip.
     */
    public String getRecordPath(Context ctx, String name) {
        return ctx.getExternalFilesDir(null).getAbsolutePath()+File.separator+name;
    }

    /**
     * Back first leaves the delete-selection mode and restores the record controls. The screen
     * finishes only when that mode is not showing.
     */
    @Override
    public void onBackPressed() {
        if (deleteLayout.getVisibility() == View.VISIBLE) {
            recordOpLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.INVISIBLE);
            chatAdapter.setModifyMode(false);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            recordOpLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.INVISIBLE);
            chatAdapter.setModifyMode(false);
        } else if (v == deleteButton)
            chatAdapter.deleteChooseMultimediaRecord();

    }

    /**
     * Truncates the level to an int and maps it to one of seven images, two levels per image: 0–1
     * amp1, 2–3 amp2, up to 10–11 amp6, and anything else amp7. Example: 5.8 becomes 5, which
     * shows amp3. -0.5 becomes 0, which shows amp1. -1.5 becomes -1, which falls to amp7.
     */
    public static void setVolumeImage(SendTwoWayVoiceAct act, double ema){

        switch ((int) ema) {
            case 0:

            case 1:

                act.volumeImage.setImageResource(R.drawable.amp1);
                break;

            case 2:

            case 3:

                act.volumeImage.setImageResource(R.drawable.amp2);

                break;

            case 4:

            case 5:

                act.volumeImage.setImageResource(R.drawable.amp3);

                break;

            case 6:

            case 7:

                act.volumeImage.setImageResource(R.drawable.amp4);

                break;

            case 8:

            case 9:

                act.volumeImage.setImageResource(R.drawable.amp5);

                break;

            case 10:

            case 11:

                act.volumeImage.setImageResource(R.drawable.amp6);

                break;

            default:

                act.volumeImage.setImageResource(R.drawable.amp7);

                break;

        }

    }

    @Override
    public void onRightClick(int index) {
        startActivity2(this, HistoryVoiceAct.class, null);
    }

    /**
     * Appends the record to the list and refreshes it. The cast throws ClassCastException for any
     * other record type.
     */
    @Override
    public <T> void save(T record) {
        chatAdapter.records.add((AllMultimediaRecord.MultimediaRecord) record);
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLeftClick() {
        // The title-bar back button goes through onBackPressed, so it also leaves delete mode
        // first.
        this.onBackPressed();
    }

    @Override
    public void onInit(Bundle pAwhere) {
        super.onInit(pAwhere);

        // The intent must carry a serialized Cmd under "cmd"; initView and setupDuration both read
        // it.
        cmd = (Cmd)getIntent().getExtras().getSerializable("cmd");
        addBottomView(R.layout.act_send_two_way_voice);
        userInfo = SessionManager.getInstance(activity).userInfo;
        if(userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())){

            String macid = userInfo.getMacId();

            // CacheManager's context is set before its holder instance is read. The DAO key is the
            // user id followed by the MAC id.
            CacheManager.context = this;
            CacheManager cacheManager = CacheManager.Holder.INSTANCE;
            chatCache = cacheManager.getDao(AnnotatedTemplate.class, AllMultimediaRecord.MultimediaRecord.class,userInfo.getUserId() + macid);

            subscription = EventBus.getInstance().bus.ofType(ChangeAnswerEvent.class).subscribe(new TwoWayVoiceEventSubscriber(this));
        }

    }

    @Override
    public void replaceAll(List records) {
        // Replaces the adapter's whole record list with the given one.
        chatAdapter.setRecords(records);
    }
}
