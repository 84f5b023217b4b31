/*
 * List adapter for voice and text message records. getView binds each record into a left or right
 * bubble and calls prepareRecord, which measures an existing local voice file or asks the server
 * to download a missing one. The download callback then measures the new file. measureDuration
 * writes the rounded seconds to the local store and posts a main-thread update to the text view
 * that getView stored on the record. One MediaPlayer serves all rows; playingRecord, playingView
 * and playingAnimation describe the clip started last. The static helpers give the listener
 * classes access to these members.
 */
package chat.voice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calrolix.ffb.cmd.R;
import com.calrolix.ffb.cmd.entity.UserInfo;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

import app.template.reflect.AnnotatedTemplate;
import app.http.request.HttpClientManager;
import app.session.SessionManager;
import f.e.b.timepicker.util.DateUtils2;
import app.db.cache.CacheManager;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

/**
 * 语音消息列表适配器。
 *
 * <p>负责展示录音记录、下载本地缺失的语音文件，
 * 并借助 MediaPlayer 播放选中的语音，同时支持多选。</p>
 */
public class VoiceChatAdapter extends BaseAdapter {

    private static final String LOG_TAG = VoiceChatAdapter.class.getSimpleName();

    /**
     * Set in playVoice from the played view's background and stopped in resetPlayingState.
     */
    public AnimationDrawable playingAnimation;
    public View playingView;
    public List<AllMultimediaRecord.MultimediaRecord> records;
    /**
     * One player for the whole list, so starting a new clip replaces whatever it held before.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public AllMultimediaRecord.MultimediaRecord playingRecord;
    /**
     * Opened only when the session has a user with an account; otherwise it stays null and
     * measureDuration skips the stored update.
     */
    public AnnotatedTemplate database;
    public Context context;
    public LayoutInflater inflater;
    /**
     * getView shows check boxes only while this is true, and clears each bound row's choice while
     * it is false.
     */
    public boolean selectionMode = false; // 多选模式
    public List<String> menuItems = new ArrayList<>();
    /**
     * Records chosen in selection mode, keyed by record id; the click and long-click listeners add
     * and remove entries.
     */
    public TreeMap<String, AllMultimediaRecord.MultimediaRecord> selectedRecords = new TreeMap<>();

    public VoiceChatAdapter(Context context) {
        this.context = context;
        records = new ArrayList<>();
        inflater = LayoutInflater.from(context);

        SessionManager sessionManager = SessionManager.getInstance(context);
        UserInfo info = sessionManager.userInfo;
        // Without a logged-in account the adapter gets no database and no menu items.
        if (info != null && !TextUtils.isEmpty(info.getAccount())) {
            String userId = info.getUserId();
            CacheManager.context = context;
            CacheManager cacheManager = CacheManager.Holder.INSTANCE;
            // The store is keyed per user by the account followed by the user id, so account 'ab'
            // with id '12' gives 'ab12'.
            database = cacheManager.getDao(AnnotatedTemplate.class,
                    AllMultimediaRecord.MultimediaRecord.class, info.getAccount() + userId);
            // 添加弹窗菜单选项
            menuItems.add(context.getString(R.string.common_delete));
            menuItems.add(context.getString(R.string.com_multi_selection));
        }
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Type 1 for records sent by the user and 0 otherwise; this matches the count of 2, so a
     * recycled view always has the matching left or right layout.
     */
    @Override
    public int getItemViewType(int position) {
        boolean fromSelf = records.get(position).isUser();
        return fromSelf ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AllMultimediaRecord.MultimediaRecord record = records.get(position);
        boolean fromLeft = !record.isUser();

        ViewHolder holder;
        // A row is inflated only when there is no view to recycle; the view type keeps left and
        // right layouts apart.
        if (convertView == null) {
            if (fromLeft) {
                convertView = inflater.inflate(R.layout.chatting_item_msg_text_left, null);
            } else {
                convertView = inflater.inflate(R.layout.chatting_item_msg_text_right, null);
            }
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_choose_voice);
            holder.sendTimeView = (TextView) convertView.findViewById(R.id.tv_sendtime);
            TextView nickNameView = (TextView) convertView.findViewById(R.id.tv_username);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            TextView distView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The record keeps a reference to its current text view, so a later duration update
        // reaches the row that is on screen.
        record.setObject(holder.contentView);

        // Runs on every bind. It does nothing if the file exists and already has a length;
        // otherwise it measures the file or starts a download.
        prepareRecord(record);
        holder.sendTimeView.setText(DateUtils2.getInstance().formatDateSafe(record.getAddtime(), "yyyy-MM-dd HH:mm:ss"));
        int backgroundRes = R.drawable.chatfrom_bg3;
        // Info type "0" marks a voice item: its text is its length, scaled down to 70%, and its
        // background shows whether it is playing.
        if (record.getInfoType().equals("0")) {
            holder.contentView.setText(record.getTimeLen());
            holder.contentView.setTextColor(Color.WHITE);
            holder.contentView.setScaleX(0.7f);
            holder.contentView.setScaleY(0.7f);
            if (!record.isPlaying()) {
                if (fromLeft) {
                    backgroundRes = R.drawable.chatfrom_bg3;
                } else {
                    backgroundRes = R.drawable.chatto_bg3;
                }
            } else {
                if (fromLeft) {
                    backgroundRes = R.drawable.playing_rec_voice_from;
                } else {
                    backgroundRes = R.drawable.playing_rec_voice_to;
                }
            }
        } else {
            holder.contentView.setText(record.getContent());
            holder.contentView.setTextColor(Color.BLACK);
            holder.contentView.setScaleX(1.0f);
            holder.contentView.setScaleY(1.0f);
            if (fromLeft) {
                // Both sides use the same text background.
                backgroundRes = R.drawable.chatto_bg;
            } else {
                backgroundRes = R.drawable.chatto_bg;
                try {
                    // The content may be the name of a string resource; getIdentifier returns 0
                    // when no such resource exists, and then the raw content is shown.
                    int resId = context.getResources().getIdentifier(record.getContent(), "string", context.getPackageName());
                    if (resId == 0) // 为0代表没找到该资源id
                        holder.contentView.setText(record.getContent());
                    else {// 根据提供的资源文件名获得对应的提示信息
                        String info = context.getString(resId);
                        holder.contentView.setText(info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        holder.contentView.setBackgroundResource(backgroundRes);
        holder.checkBox.setChecked(record.isChoose());
        // Outside selection mode the box and the record are both unchecked, so earlier choices do
        // not carry over to the next selection.
        if (selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setChecked(false);
            record.setChoose(holder.checkBox.isChecked());
            holder.checkBox.setVisibility(View.GONE);
        }
        holder.contentView.setTag(record);
        // A new listener is made on each bind, so it carries this bind's holder and record.
        holder.contentView.setOnClickListener(new VoiceItemClickListener(this, holder, record, fromLeft));
        return convertView;
    }

    public static void playVoiceOf(VoiceChatAdapter adapter, AllMultimediaRecord.MultimediaRecord record, View v) {
        adapter.playVoice(record, v);
    }

    public static void onPlaybackCompleted(VoiceChatAdapter adapter) {
        adapter.resetPlayingState();
    }

    public static void measureDurationOf(VoiceChatAdapter adapter, AllMultimediaRecord.MultimediaRecord record, String localFile) {
        adapter.measureDuration(record, localFile);
    }

    public static TreeMap getSelectedRecords(VoiceChatAdapter adapter) {
        return adapter.selectedRecords;
    }

    /**
     * 播放选中的语音录音，并更新控件状态与动画。
     */
    public final void playVoice(AllMultimediaRecord.MultimediaRecord record, View view) {
        String voiceFileName = record.getContent();
        String localPath = "";
        // Names that resolve outside the rec folder are not played.
        if (!isInRecFolder(voiceFileName)) {
            return;
        }
        try {
            localPath = getVoiceFilePath(context.getApplicationContext(), "/rec/" + voiceFileName);
            File voiceFile = new File(localPath);
            // A missing file goes to prepareRecord, which starts a download; this click does not
            // play anything.
            if (!voiceFile.exists()) {
                prepareRecord(record);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If a clip is playing, it is stopped and its row reset. Tapping the same record again
            // ends there, which works as a stop toggle, while tapping another record goes on to
            // play it.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                resetPlayingState();
                if (playingRecord != null && playingRecord.getId().equals(record.getId())) {
                    return;
                }
            }
            // reset returns the shared player to its idle state so it can take the new data
            // source.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(localPath);
            mediaPlayer.prepare();
            mediaPlayer.start();

            record.setPlaying(true);
            // The caller sets an animated background on the view just before this call; stopping
            // and then starting restarts the animation from its first frame.
            playingAnimation = (AnimationDrawable) view.getBackground();
            playingAnimation.stop();
            playingAnimation.start();

            // Set again for each clip, so the completion hook resets whichever row was started
            // last.
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            playingRecord = record;
            playingView = view;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the animation and restores the default voice bubble for the sender's side. It needs
     * playingAnimation, playingRecord and playingView, which are set by an earlier successful
     * playVoice.
     */
    public final void resetPlayingState() {
        playingAnimation.stop();
        playingRecord.setPlaying(false);
        if (!playingRecord.isUser()) {
            playingView.setBackgroundResource(R.drawable.chatfrom_bg3);
        } else {
            playingView.setBackgroundResource(R.drawable.chatto_bg3);
        }
    }

    /**
     * 确保本地语音文件存在；若缺失则下载并更新UI与数据库中的时长信息。
     */
    public void prepareRecord(AllMultimediaRecord.MultimediaRecord record) {
        String voiceFileName = record.getContent();

        // 将记录时间转换为 UTC 时间
        Calendar calendar = Calendar.getInstance();
        // Subtracting the zone and daylight offsets makes the local formatter print UTC wall time;
        // at UTC+8 with no DST, 08:00 local becomes 00:00.
        calendar.setTimeInMillis(record.getAddtime());
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(Calendar.DST_OFFSET);
        calendar.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        System.out.println("UTC:" + new Date(calendar.getTimeInMillis()));
        String addTime = sdf.format(new Date(calendar.getTimeInMillis()));

        // Empty names and names outside the rec folder are skipped before any file or network
        // work.
        if (TextUtils.isEmpty(voiceFileName))
            return;
        if (!isInRecFolder(voiceFileName))
            return;
        try {
            String fileName = getVoiceFilePath(context.getApplicationContext(), "/rec/" + voiceFileName);
            File file = new File(fileName);
            // An existing file is never downloaded again; it is measured only when the record has
            // no length yet.
            if (file.exists()) {
                if (TextUtils.isEmpty(record.getTimeLen())) {
                    measureDuration(record, fileName);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String addTimes = "";
        try {
            // The formatted time contains a space and colons, so it is URL-encoded before it goes
            // into the query.
            addTimes = URLEncoder.encode(addTime, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If encoding failed, addTimes is still empty and no request is sent.
        if (TextUtils.isEmpty(addTimes))
            return;

        String remoteUrl = "/GetDateServices.asmx/GetDate?method=DownVoice&FileName=" + voiceFileName + "&Addtime=" + addTimes;
        String localPath = null;
        try {
            // The download target is the rec folder under the app's external files dir; if that
            // lookup throws, localPath stays null.
            localPath = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "/rec/";
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClientManager clientManager = HttpClientManager.getInstance();
        // Completion goes to VoiceDownloadCallback, which measures the saved file and so fills in
        // the length.
        clientManager.requestSigned(context.getApplicationContext(), remoteUrl, false, localPath, voiceFileName
                , Priorities.NORMAL, null, true, false, new VoiceDownloadCallback(this, record));
    }

    /**
     * 通过 MediaMetadataRetriever 测量时长，并持久化到本地缓存。
     */
    public final void measureDuration(AllMultimediaRecord.MultimediaRecord record, String localFilePath) {
        // The clone is the copy that receives the new length and is passed to database.updateByExample
        // along with the original.
        AllMultimediaRecord.MultimediaRecord orgin = (AllMultimediaRecord.MultimediaRecord) record.clone();
        if (orgin != null) {
            // The retriever is released in the finally block even when setDataSource throws; that
            // exception then leaves this method.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            String durationStr;
            try {
                mmr.setDataSource(localFilePath);
                durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                try {
                    mmr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(durationStr)) {
                // The metadata duration is in milliseconds and is rounded up to whole seconds:
                // "2300" gives 2.3 and then 3, stored as 3''.
                double time = Double.parseDouble(durationStr);
                durationStr = "" + (int) Math.ceil((time / 1000));
                orgin.setTimeLen(durationStr + "''");
                // Without a database the new length is kept only on the in-memory record.
                if (database != null) {
                    database.updateByExample(orgin, record);
                }
                record.setTimeLen(durationStr + "''");

                // Posting to the main looper means the view change runs on the main thread,
                // whichever thread calls this method.
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new DurationUpdater(this, record, durationStr));
            }
        }
    }

    public String getVoiceFilePath(Context context, String url) {
        String filePath;
        // Joins the app's external files dir and the given path with a separator; callers pass
        // paths that start with '/', which File accepts as a doubled separator.
        filePath = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + url;
        return filePath;
    }

    /**
     * Resolves the name against the canonical rec folder and accepts it only when the result lies
     * strictly inside that folder, so 'a.amr' passes and '../a.amr' fails; any IO or runtime error
     * counts as outside.
     */
    private boolean isInRecFolder(String voiceFileName) {
        if (voiceFileName == null) {
            return false;
        }
        try {
            File base = new File(getVoiceFilePath(context.getApplicationContext(), "/rec/")).getCanonicalFile();
            File target = new File(base, voiceFileName).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Views of one row, stored in the row's tag so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        public CheckBox checkBox;
        public TextView sendTimeView;
        public TextView contentView;
    }
}
