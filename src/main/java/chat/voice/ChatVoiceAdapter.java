/*
 * Shows chat messages as left or right bubbles: voice messages (info type "0") show a duration and
 * play on tap, and text messages show their content. Binding a row calls fetchVoice, which reads
 * the duration of a file under the app's external rec folder or downloads that file;
 * readVoiceDuration then saves the seconds to the database and updates the label on the main
 * thread. One shared MediaPlayer plays one clip at a time, tracked by mediaItem, mediaView and
 * animationDrawable. Modify mode turns taps into selections in chooseContents for
 * deleteChooseMultimediaRecord, and long taps outside it open the popup built by showPopupMenu.
 */
package chat.voice;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrolix.ffb.cmd.R;
import com.calrolix.ffb.cmd.entity.UserInfo;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

import app.db.cache.CacheManager;
import f.e.b.timepicker.util.DateUtils2;
import app.template.reflect.AnnotatedTemplate;
import app.http.request.HttpClientManager;
import app.net.callback.TextCallback;
import app.session.SessionManager;
import util.StringUtils;
import app.ui.popup.ItemClickListener;
import app.ui.popup.PopupStyle;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Records from the user are drawn on the right (view type 1) and all others on the left (view type
 * 0), each side with its own layout and bubble drawables.
 */
public class ChatVoiceAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Backing list for the rows; setRecords replaces its contents in place rather than replacing
     * the list object.
     */
    public List<AllMultimediaRecord.MultimediaRecord> records;

    /**
     * Taken from the tapped view's background in playVoice; resetPlayingState calls stop on it, so
     * that method needs a successful playVoice first.
     */
    public AnimationDrawable animationDrawable;
    /**
     * One player serves the whole adapter; playVoice resets it before loading each new file, so
     * starting a clip always ends the previous one.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * The bubble view and record of the clip now playing, set only after playback has started so
     * resetPlayingState restores the right bubble.
     */
    public View mediaView;
    public AllMultimediaRecord.MultimediaRecord mediaItem;
    /**
     * Stays null when the constructor finds no session user with a login id; readVoiceDuration
     * checks for that before updating.
     */
    public AnnotatedTemplate dbManager;
    /**
     * While true, rows show checkboxes, single taps toggle selection instead of playing, and long
     * taps do nothing.
     */
    public boolean isModifyMode = false;
    /**
     * Popup menu labels, delete first and multi-select second; filled only when a user is logged
     * in, so the menu has no items otherwise.
     */
    public List<String> chatItems = new ArrayList<>();
    //选中的记录
    public TreeMap<String, AllMultimediaRecord.MultimediaRecord> chooseContents = new TreeMap<>();

    static {
        ChatVoiceAdapter.class.getSimpleName();
    }

    /**
     * The records list starts empty until setRecords is called; the database handle and menu
     * labels depend on a logged-in user with a non-empty login id.
     */
    public ChatVoiceAdapter(Context context) {
        this.context = context;
        records = new ArrayList<AllMultimediaRecord.MultimediaRecord>();
        this.inflater = LayoutInflater.from(context);
        UserInfo userInfo = SessionManager.getInstance(context).userInfo;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getLoginId())) {
            String name = userInfo.getUserName();
            CacheManager.context = context;
            CacheManager cacheManager = CacheManager.Holder.INSTANCE;
            // The DAO is opened per user under the login id followed directly by the user name,
            // e.g. login id "abc" and name "xyz" give "abcxyz", so each account reads its own
            // records.
            dbManager = cacheManager.getDao(AnnotatedTemplate.class, AllMultimediaRecord.MultimediaRecord.class, userInfo.getLoginId() + name);
            chatItems.add(context.getString(R.string.common_delete));
            chatItems.add(context.getString(R.string.com_multi_selection));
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

    @Override
    public int getItemViewType(int position) {
        // Must only return values below getViewTypeCount, because the list recycles a convertView
        // by this type and getView trusts that it has the matching left or right layout.
        AllMultimediaRecord.MultimediaRecord multimediaRecord = records.get(position);
        return multimediaRecord.isUser() ? 1 : 0; // 0 for left, 1 for right
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return.
        return 2; // Two types: left and right
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The side is decided again on every bind; a recycled convertView is reused as is because
        // the view type already guarantees the same side.
        final AllMultimediaRecord.MultimediaRecord multimediaRecord = records.get(position);
        boolean isLeft = !multimediaRecord.isUser();
        ViewHolder holder;
        if (null == convertView) {
            if (isLeft) {
                convertView = inflater.inflate(R.layout.chatting_item_msg_text_left, null);
            } else {
                convertView = inflater.inflate(R.layout.chatting_item_msg_text_right, null);
            }
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_choose_voice);
            holder.sendTimeView = (TextView) convertView.findViewById(R.id.tv_sendtime);
            TextView userNameView = (TextView) convertView.findViewById(R.id.tv_username);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            TextView lengthView = (TextView) convertView.findViewById(R.id.tv_time);
            // The holder is kept in the row's tag so recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The record keeps a reference to the TextView it is bound to, which MsgDurationUpdater
        // later uses to write the duration once it is known.
        multimediaRecord.setObject(holder.contentView);
        // Called on every bind; it returns early for an empty or out-of-folder name and for a
        // local file whose duration is already known, otherwise it reads the duration or starts a
        // download.
        fetchVoice(multimediaRecord);

        holder.sendTimeView.setText(DateUtils2.getInstance().formatDateSafe(multimediaRecord.getAddtime(),"yyyy-MM-dd HH:mm:ss"));
        // Voice rows show the duration in white at 70% scale; the text branch resets scale to 1
        // because a recycled view may still carry the voice scaling.
        if (multimediaRecord.getInfoType().equals("0")) {
            holder.contentView.setText(multimediaRecord.getTimeLen());
            holder.contentView.setTextColor(Color.WHITE);
            holder.contentView.setScaleX(0.7f);
            holder.contentView.setScaleY(0.7f);

            // The background follows the record's playing flag, so a bubble scrolled away and back
            // during playback still shows the playing drawable.
            if (!multimediaRecord.isPlaying()) {
                if (isLeft) {
                    holder.contentView.setBackgroundResource(R.drawable.chatfrom_bg3);
                } else {
                    holder.contentView.setBackgroundResource(R.drawable.chatto_bg3);
                }
            } else {
                if (isLeft) {
                    holder.contentView.setBackgroundResource(R.drawable.playing_rec_voice_from);
                } else {
                    holder.contentView.setBackgroundResource(R.drawable.playing_rec_voice_to);
                }
            }
        } else {
            holder.contentView.setText(multimediaRecord.getContent());
            holder.contentView.setTextColor(Color.BLACK);
            holder.contentView.setScaleX(1f);
            holder.contentView.setScaleY(1f);
            // Left text rows show the raw content; right text rows first look the content up as a
            // string resource name in the app package.
            if (isLeft) {
                holder.contentView.setBackgroundResource(R.drawable.chatto_bg);
            } else {
                try {
                    int identifier = context.getResources().getIdentifier(multimediaRecord.getContent(), "string", context.getPackageName());
                    // getIdentifier returns 0 when no string resource has that name, so the raw
                    // content stays as the label.
                    if (identifier == 0) {
                        holder.contentView.setText(multimediaRecord.getContent());
                    }else {
                        holder.contentView.setText(context.getString(identifier));//消息内容
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.contentView.setBackgroundResource(R.drawable.chatto_bg);
            }
        }
        // The checkbox mirrors the record's choose flag; outside modify mode both are cleared, so
        // leaving modify mode drops every row's selection as rows are redrawn.
        holder.checkBox.setChecked(multimediaRecord.isChoose());
        if (isModifyMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setChecked(false);
            multimediaRecord.setChoose(holder.checkBox.isChecked());
            holder.checkBox.setVisibility(View.GONE);
        }
        // Fresh listeners are created on each bind so they capture the holder, record and position
        // that the recycled view now shows.
        holder.contentView.setTag(multimediaRecord);
        holder.contentView.setOnClickListener(new MsgVoiceClickListener(holder, multimediaRecord, isLeft));
        holder.contentView.setOnLongClickListener(new VoiceItemLongClickListener(holder, multimediaRecord, position));
        return convertView;
    }

    /**
     * Stops the animation, clears the playing flag and puts back the static bubble for the playing
     * record's side; relies on playVoice having set animationDrawable, mediaItem and mediaView.
     */
    public final void resetPlayingState() {
        animationDrawable.stop();
        mediaItem.setPlaying(false);
        if (!mediaItem.isUser()){
            mediaView.setBackgroundResource(R.drawable.chatfrom_bg3);
        }else {
            mediaView.setBackgroundResource(R.drawable.chatto_bg3);

        }
    }

    /**
     * Caches the three views getView changes on every bind.
     */
    static class ViewHolder {
        public CheckBox checkBox;
        public TextView sendTimeView;
        public TextView contentView;

        public ViewHolder() {
        }
    }

    /**
     * The selection is emptied on entering and on leaving modify mode, and the redraw makes
     * getView show or hide checkboxes and, when leaving, clear each record's choose flag.
     */
    public void setModifyMode(boolean modifyMode) {
        isModifyMode = modifyMode;
        chooseContents.clear();
        notifyDataSetChanged();
    }

    /**
     * 播放语音，文件不存在时先下载
     */
    public final void playVoice(AllMultimediaRecord.MultimediaRecord record, View view) {
        // Nothing plays when the content name resolves outside the rec folder.
        String fileName = record.getContent();
        if (!isInVoiceDir(fileName)) {
            return;
        }
        String path = "";
        try {
            path = getVoicePath(context.getApplicationContext(), "/rec/" + fileName);
            // A missing file only starts a download and returns, so playback needs another tap
            // after the file arrives.
            if (!new File(path).exists()) {
                fetchVoice(record);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Any clip already playing is stopped and its bubble restored first; when that clip is
            // the tapped one, the method returns, so a second tap on a playing voice acts as stop.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                resetPlayingState();
                //再次点击正在播放的语音时只停止播放
                if (mediaItem != null && mediaItem.getId().equals(record.getId())) {
                    return;
                }
            }
            // reset puts the player back in its idle state, which setDataSource requires after an
            // earlier play or stop.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // prepare is synchronous and runs on the calling thread.
            mediaPlayer.prepare();
            mediaPlayer.start();
            record.setPlaying(true);
            // The cast depends on MsgVoiceClickListener having set an animated playing drawable as
            // this view's background just before the call; stop then start restarts it from its
            // first frame.
            animationDrawable = (AnimationDrawable) view.getBackground();
            animationDrawable.stop();
            animationDrawable.start();
            mediaPlayer.setOnCompletionListener(new PlayCompletionListener());
            // On any exception above, these fields keep the previous clip's values.
            mediaItem = record;
            mediaView = view;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes the UTC send time for the download query, then returns without a request when the
     * file name is empty, outside the rec folder or already on disk.
     */
    public void fetchVoice(AllMultimediaRecord.MultimediaRecord mediaItem) {
        String fileName = mediaItem.getContent();

        Calendar calendar = Calendar.getInstance();
        //这里获取的是时区矫正之前的时间,需要转换为UTC时间
        calendar.setTimeInMillis(mediaItem.getAddtime());
        // Subtracting zone and daylight offsets turns the local wall time into UTC wall time, e.g.
        // at UTC+8 with no daylight saving the offset is 28800000 ms, so 18:30 local is formatted
        // as 10:30.
        int old = calendar.get(Calendar.ZONE_OFFSET);//获取时区差
        int dst = calendar.get(Calendar.DST_OFFSET);//获取夏令时差
        int delta = old + dst;
        calendar.add(Calendar.MILLISECOND, -delta);//矫正后的时间毫秒数
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        System.out.println(StringUtils.join("UTC:").append((new Date(calendar.getTimeInMillis()))).toString());
        // The formatter uses the default time zone, which is why the offset was removed from the
        // millis first.
        String paramAddTime = format.format(new Date(calendar.getTimeInMillis()));

        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        if (!isInVoiceDir(fileName)) {
            return;
        }
        try {
            String path = getVoicePath(context.getApplicationContext(), "/rec/" + fileName);
            File file = new File(path);
            // An existing file is never downloaded again; its duration is read only while the
            // record has no time length yet.
            if (file.exists()) {
                if (TextUtils.isEmpty(mediaItem.getTimeLen())) {
                    readVoiceDuration(mediaItem, path);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sendAddTime;
        try {
            // URL encoding turns the space into "+" and each colon into "%3A" so the time fits in
            // the query string.
            sendAddTime = URLEncoder.encode(paramAddTime, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            sendAddTime = "";
        }
        if (TextUtils.isEmpty(sendAddTime)) {
            return;
        }

        // The file name goes into the query as it is, while the time is the encoded value.
        String url = StringUtils.join("/GetDateServices.asmx/GetDate?method=DownVoice&FileName=", fileName, "&Addtime=", sendAddTime);
        String filePath = null;
        try {
            // The target folder is built the same way as getVoicePath with "/rec/", so the
            // downloaded file lands where the exists checks look; on an exception filePath stays
            // null and is passed on.
            filePath = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "/rec/";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // MsgVoiceDownloadCallback reads the duration once the request reports success.
        HttpClientManager.getInstance().requestSigned(context.getApplicationContext(), url, false, filePath, fileName, Priorities.NORMAL, null, true, false, new MsgVoiceDownloadCallback(mediaItem));
    }

    /**
     * Exceptions from setDataSource or from parsing the duration propagate to the caller after the
     * retriever is released; both callers catch them.
     */
    public final void readVoiceDuration(final AllMultimediaRecord.MultimediaRecord mediaItem, final String path) {
        // The clone carries the new values while the original serves as the example in
        // updateByExample, so the stored row matching the old fields gets the new time length.
        AllMultimediaRecord.MultimediaRecord bean = (AllMultimediaRecord.MultimediaRecord) mediaItem.clone();
        if (null != bean){
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            String duration;
            try {
                mmr.setDataSource(path);
                duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                try {
                    mmr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(duration)) {
                // The metadata duration is in milliseconds and is rounded up to whole seconds,
                // e.g. "3200" gives 3.2 and then "4", stored as "4''".
                String timeLen = "" + (int) Math.ceil(Double.parseDouble(duration) / 1000);
                {
                    String s = timeLen;
                    bean.setTimeLen(timeLen + "''");
                    if (dbManager != null) {
                        dbManager.updateByExample(bean, mediaItem);
                    }
                    // The record is updated in memory too, so later binds show the duration
                    // without reading the file again.
                    mediaItem.setTimeLen(timeLen + "''");
                    // The label update is posted to the main looper so the TextView is only
                    // touched on the UI thread, whatever thread this runs on.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new MsgDurationUpdater(mediaItem, s));
                }
            }
        }
    }

    /**
     * 获取文件的路径
     *
     * @param fileName
     * @return
     */
    public String getVoicePath(Context context, String fileName) {
        // Joins the external files folder, a separator and the given name, e.g. "/rec/a.amr" gives
        // the folder followed by "//rec/a.amr", which File treats as a single separator.
        String filePath = StringUtils.join(new StringBuilder().append(context.getExternalFilesDir(null).getAbsolutePath()), File.separator, fileName);
        return filePath;
    }

    /**
     * Canonical paths resolve ".." and links: "a.amr" maps to ".../rec/a.amr" and passes, "../b"
     * maps outside and fails, and "" maps to the folder itself, which lacks the trailing separator
     * and fails; null or any exception also gives false.
     */
    private boolean isInVoiceDir(String fileName) {
        if (fileName == null) {
            return false;
        }
        try {
            File recDir = new File(context.getApplicationContext().getExternalFilesDir(null), "rec");
            String base = recDir.getCanonicalPath() + File.separator;
            String target = new File(recDir, fileName).getCanonicalPath();
            return target.startsWith(base);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //删除选中的内容的方法
    public void deleteChooseMultimediaRecord() {
        // Nothing happens without a session user or a selection.
        UserInfo userInfo = SessionManager.getInstance(context).userInfo;
        if (userInfo == null) {
            return;
        }
        if (chooseContents.isEmpty()) {
            return;
        }
        TreeSet<String> removeServerContents = new TreeSet<>();//从服务器删除的Id
        String paramId = "";
        //本地的记录直接从数据库删除,其余的加入从服务端删除的集合
        if (chooseContents.size() > 0) {
            // Records not from the user and ids longer than 18 characters are queued for server
            // deletion; the rest are deleted from the local database at once.
            for (String key : chooseContents.keySet()) {
                AllMultimediaRecord.MultimediaRecord item = chooseContents.get(key);
                if (!item.isUser()) {
                    removeServerContents.add(key);
                    continue;
                }
                if (key.length() > 18) {
                    removeServerContents.add(key);
                    continue;
                }
                dbManager.deleteByColumn("Id", key);
            }
            // Reloads newest first with the limit "0," plus the row count before deletion, e.g. 20
            // rows gives "0,20", so the list shows up to that many rows again.
            List<AllMultimediaRecord.MultimediaRecord> list = dbManager.queryByFields(new AllMultimediaRecord.MultimediaRecord(), null, null, null, "Addtime desc", StringUtils.join("0,").append(getCount()).toString());
            // 查询结果为空时保留当前显示的数据
            if (list.size() != 0) {
                setRecords(list);
            }
            notifyDataSetChanged();//根据本地的数据库进行刷新

            // When every selected record was local, the job ends here without a request.
            if (removeServerContents.isEmpty()) {
                chooseContents.clear();
                return;
            }
            //判断是否需要从服务端删除
            String tempId = Arrays.toString(removeServerContents.toArray(new String[removeServerContents.size()]));
            paramId = tempId.subSequence(1, tempId.length() - 1).toString().trim().replace(" ", "");
        }
        //从服务端删除语音，传入的参数是登录的id和需要删除的内容id
        Context context1 = this.context;
        String userName = userInfo.getLoginId();
        //直接使用服务端提供的删除接口
        DeleteVoiceCallback callback = new DeleteVoiceCallback(removeServerContents);
        Map<String, String> requestParams = StringUtils.toMap("method", "DeleteSingleVoice");
        requestParams.put("loingId", StringUtils.join(paramId, "", requestParams, "ids", userName).append("").toString());
        HttpClientManager.getInstance().sendRequest(context1, "/GetDateServices.asmx/GetDate", true, RequestMethod.GET, Priorities.NORMAL, requestParams, true, false, new TextCallback(callback, context1));
    }

    /**
     * Copies into the adapter's own list, sorts by the records' natural order and redraws.
     */
    public void setRecords(List<AllMultimediaRecord.MultimediaRecord> records) {
        this.records.clear();
        this.records.addAll(records);
        Collections.sort(this.records);
        this.notifyDataSetChanged();
    }

    /**
     * Only success is handled; on error or cancel nothing changes, and the next bind calls
     * fetchVoice and tries the download again.
     */
    private class MsgVoiceDownloadCallback extends SimpleStringCallback {
        private AllMultimediaRecord.MultimediaRecord multimediaRecord;

        public MsgVoiceDownloadCallback(AllMultimediaRecord.MultimediaRecord multimediaRecord) {
            this.multimediaRecord = multimediaRecord;
        }

        @Override
        protected void onResponseSuccess(String result) {
            try {
                File file = new File(getVoicePath(context.getApplicationContext(), "/rec/" + multimediaRecord.getContent()));
                // The duration is read only when the file is actually at the expected path after
                // the request.
                if (file.exists()) {
                    readVoiceDuration(multimediaRecord, getVoicePath(context.getApplicationContext(), "/rec/" + multimediaRecord.getContent()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onResponseError(String errorMessage) {
        }

        @Override
        protected void onCancelledCallback() {
        }
    }

    /**
     * Holds the ids sent for server deletion so they can be removed locally once the server
     * confirms.
     */
    private class DeleteVoiceCallback extends SimpleStringCallback {
        private TreeSet<String> removeServerContents;

        public DeleteVoiceCallback(TreeSet<String> removeServerContents) {
            this.removeServerContents = removeServerContents;
        }

        @Override
        protected void onResponseSuccess(String result) {
            //服务端删除成功后同步删除本地数据库
            for (String id : removeServerContents) {
                // Only the database and the selection change here; the list in records is left as
                // is.
                dbManager.deleteByColumn("Id", id);
            }
            chooseContents.clear();
            notifyDataSetChanged();
        }

        @Override
        protected void onResponseError(String errorMessage) {
        }

        @Override
        protected void onCancelledCallback() {
        }
    }

    //在主线程刷新语音时长
    private class MsgDurationUpdater implements Runnable {
        private AllMultimediaRecord.MultimediaRecord multimediaRecord;
        private String timeLen;

        public MsgDurationUpdater(AllMultimediaRecord.MultimediaRecord multimediaRecord, String timeLen) {
            this.multimediaRecord = multimediaRecord;
            this.timeLen = timeLen;
        }

        @Override
        public void run() {
            // The object is the TextView set in getView; the instanceof check skips records never
            // bound or bound to something else.
            Object object = multimediaRecord.getObject();
            if (object instanceof TextView) {
                ((TextView) object).setText(timeLen + "''");
            }
        }
    }

    private class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Restores the bubble of the clip that just ended.
            resetPlayingState();
        }
    }

    private class MsgVoiceClickListener implements View.OnClickListener {
        private ViewHolder holder;
        private AllMultimediaRecord.MultimediaRecord multimediaRecord;
        private boolean isLeft;

        public MsgVoiceClickListener(ViewHolder holder, AllMultimediaRecord.MultimediaRecord multimediaRecord, boolean isLeft) {
            this.holder = holder;
            this.multimediaRecord = multimediaRecord;
            this.isLeft = isLeft;
        }


        @Override
        public void onClick(View view) {//单击事件
            // In modify mode a tap only flips the checkbox and adds or removes the record in
            // chooseContents by id; no playback happens.
            if (isModifyMode) {
                CheckBox checkBox = holder.checkBox;
                checkBox.setChecked(!checkBox.isChecked());
                this.multimediaRecord.setChoose(checkBox.isChecked());
                if (checkBox.isChecked()) {
                    if (!chooseContents.containsKey(this.multimediaRecord.getId())) {
                        chooseContents.put(this.multimediaRecord.getId(), multimediaRecord);
                    }
                } else {
                    if (chooseContents.containsKey(multimediaRecord.getId())) {
                        chooseContents.remove(multimediaRecord.getId());
                    }
                }
                return;
            }
            //处理语音
            if (multimediaRecord.getInfoType().compareTo("0") == 0) {
                //播放时的动画背景
                if (isLeft) {
                    // The animated drawable must be set before playVoice, which casts the view's
                    // background to AnimationDrawable.
                    view.setBackgroundResource(R.drawable.playing_rec_voice_from);
                } else {
                    view.setBackgroundResource(R.drawable.playing_rec_voice_to);
                }
                playVoice(multimediaRecord, view);
            }
        }
    }

    private class VoiceItemLongClickListener implements View.OnLongClickListener {
        private ViewHolder holder;
        private AllMultimediaRecord.MultimediaRecord multimediaRecord;
        private int position;

        public VoiceItemLongClickListener(ViewHolder holder, AllMultimediaRecord.MultimediaRecord multimediaRecord, int position) {
            this.holder = holder;
            this.multimediaRecord = multimediaRecord;
            this.position = position;
        }


        @Override
        public boolean onLongClick(View view) {
            // Returning true in both cases consumes the long press, so no single-tap click follows
            // it.
            if (isModifyMode) return true;
            showPopupMenu(view, position);
            return true;
        }
    }

    /**
     * 弹出菜单的逻辑
     *
     * @param contentItem
     */
    public final void showPopupMenu(View contentItem, int position) {
        // The popup is anchored at the horizontal centre of the item's top edge in screen
        // coordinates.
        int[] location = new int[2];
        contentItem.getLocationOnScreen(location);
        PopupStyle popup = new PopupStyle(contentItem.getContext());
        // width / 2 is integer division before the float conversion, e.g. width 301 at x 100 gives
        // 250.
        float popupX = contentItem.getWidth() / 2 + location[0];
        float popupY = location[1];
        List<String> items = this.chatItems;
        AlwaysSelectableFilter filter = new AlwaysSelectableFilter(this);
        popup.anchorView = contentItem;
        popup.itemIndex = position;
        popup.items = items;
        popup.adapter = filter;
        // With popupWindow null, the build branch below runs on every call, so each call creates a
        // new window.
        popup.popupWindow = null;
        popup.contentView = contentItem;
        PopupStyle.FormatterBase popupListener = popup.adapter;
        // The adapter receives the content view as both view arguments, plus the row position,
        // before the window is built.
        if (popupListener != null) {
            View contextView = popup.contentView;
            popupListener.accept(contextView, contextView, position);
        }
        int[] anchorLocation = new int[2];
        popup.anchorView.getLocationOnScreen(anchorLocation);
        // Because the anchor is the item itself, offsetX is half the item width and offsetY is 0,
        // e.g. width 300 gives offsets 150 and 0.
        float offsetX = popupX - anchorLocation[0];
        float offsetY = popupY - anchorLocation[1];
        Context popupContext = popup.context;
        // Contexts that are not activities pass; an activity that is finishing gets no popup.
        if (!(popupContext instanceof Activity) || !((Activity) popupContext).isFinishing()) {
            //首次弹出或需要动态文字时重新生成弹窗
            if (popup.popupWindow == null || popup.adapter instanceof PopupStyle.LabelFormatter) {
                // A vertical container holds the horizontal row of items, with the arrow view
                // added under it when present.
                LinearLayout contentLayout = new LinearLayout(popup.context);
                contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                contentLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout itemLayout = new LinearLayout(popup.context);
                itemLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                itemLayout.setOrientation(LinearLayout.HORIZONTAL);
                itemLayout.setBackgroundDrawable(popup.backgroundDrawable);
                contentLayout.addView(itemLayout);
                View indicatorView = popup.arrowView;
                if (indicatorView != null) {
                    LinearLayout.LayoutParams params;
                    if (indicatorView.getLayoutParams() == null) {
                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    } else {
                        params = (LinearLayout.LayoutParams) popup.arrowView.getLayoutParams();
                    }
                    params.gravity = Gravity.CENTER;
                    popup.arrowView.setLayoutParams(params);
                    // A view can only have one parent, so the arrow is detached from any earlier
                    // popup first; otherwise addView would throw.
                    ViewParent parent = popup.arrowView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(popup.arrowView);
                    }
                    contentLayout.addView(popup.arrowView);
                }
                for (int index = 0; index < popup.items.size(); index++) {
                    TextView itemView = new TextView(popup.context);
                    itemView.setTextColor(popup.textColors);
                    itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, popup.textSize);
                    itemView.setPadding(popup.paddingTop, popup.gap, popup.paddingBottom, popup.itemSpacing);
                    itemView.setClickable(true);
                    itemView.setOnClickListener(new ItemClickListener(popup, index));
                    PopupStyle.FormatterBase itemListener = popup.adapter;
                    // A LabelFormatter adapter may rewrite each label from the anchor, content
                    // view, row position, item index and default text.
                    if (itemListener instanceof PopupStyle.LabelFormatter) {
                        itemView.setText(((PopupStyle.LabelFormatter) itemListener).format(popup.anchorView, popup.contentView, popup.itemIndex, index, popup.items.get(index)));
                    } else {
                        itemView.setText(popup.items.get(index));
                    }
                    // With several items the first gets the top background and the last the bottom
                    // one, e.g. two items use top then bottom; a single item uses its own
                    // background, and middle items get a drawable that shows pressedColor while
                    // pressed.
                    if (popup.items.size() > 1 && index == 0) {
                        itemView.setBackgroundDrawable(popup.topBackground);
                    } else if (popup.items.size() > 1 && index == popup.items.size() - 1) {
                        itemView.setBackgroundDrawable(popup.bottomBackground);
                    } else if (popup.items.size() == 1) {
                        itemView.setBackgroundDrawable(popup.singleBackground);
                    } else {
                        StateListDrawable stateDrawable = new StateListDrawable();
                        GradientDrawable pressedDrawable = new GradientDrawable();
                        pressedDrawable.setColor(popup.pressedColor);
                        GradientDrawable normalDrawable = new GradientDrawable();
                        normalDrawable.setColor(Color.TRANSPARENT);
                        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                        stateDrawable.addState(new int[0], normalDrawable);
                        itemView.setBackgroundDrawable(stateDrawable);
                    }
                    itemLayout.addView(itemView);
                    //选项之间的分割线
                    if (popup.items.size() > 1 && index != popup.items.size() - 1) {
                        View divider = new View(popup.context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(popup.borderWidth, popup.minWidth);
                        params.gravity = Gravity.CENTER;
                        divider.setLayoutParams(params);
                        divider.setBackgroundColor(popup.borderColor);
                        itemLayout.addView(divider);
                    }
                }
                // Sizes are measured only while zero; the height adds the arrow height to the item
                // row.
                if (popup.popupWidth == 0) {
                    popup.popupWidth = popup.measureWidth(itemLayout);
                }
                View widthIndicator = popup.arrowView;
                if (widthIndicator != null && popup.indicatorWidth == 0) {
                    // The arrow's layout params were set above, so they are non-null here; an
                    // explicit positive width wins over measuring.
                    if (widthIndicator.getLayoutParams().width > 0) {
                        popup.indicatorWidth = popup.arrowView.getLayoutParams().width;
                    } else {
                        popup.indicatorWidth = popup.measureWidth(popup.arrowView);
                    }
                }
                View heightIndicator = popup.arrowView;
                if (heightIndicator != null && popup.indicatorHeight == 0) {
                    if (heightIndicator.getLayoutParams().height > 0) {
                        popup.indicatorHeight = popup.arrowView.getLayoutParams().height;
                    } else {
                        popup.indicatorHeight = popup.measureHeight(popup.arrowView);
                    }
                }
                if (popup.popupHeight == 0) {
                    popup.popupHeight = popup.measureHeight(itemLayout) + popup.indicatorHeight;
                }
                popup.popupWindow = new PopupWindow(contentLayout, popup.popupWidth, popup.popupHeight, true);
                popup.popupWindow.setTouchable(true);
                popup.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            }
            int[] showLocation = new int[2];
            popup.anchorView.getLocationOnScreen(showLocation);
            //指示器不超出弹窗的范围
            if (popup.arrowView != null) {
                // When the popup would cross a screen edge, the arrow is shifted toward the tapped
                // point while staying clear of the rounded corners, e.g. popup 200, arrow 20 and
                // radius 8 give limits of -82 and 82.
                float halfIndicator = popup.indicatorWidth / 2.0F;
                float cornerRadius = popup.cornerRadius;
                float halfPopup = popup.popupWidth / 2.0F;
                float minTranslation = halfIndicator + cornerRadius - halfPopup;
                float maxTranslation = halfPopup - halfIndicator - cornerRadius;
                float screenWidth = popup.context.getResources().getDisplayMetrics().widthPixels;
                float pointX = showLocation[0] + offsetX;
                float halfWidth = popup.popupWidth / 2.0F;
                // Near the left edge: point 60 with half width 100 gives max(60 - 100, -82),
                // shifting the arrow 40 px left.
                if (pointX < halfWidth) {
                    popup.arrowView.setTranslationX(Math.max(showLocation[0] + offsetX - halfWidth, minTranslation));
                } else if (showLocation[0] + offsetX + halfWidth > screenWidth) {
                    popup.arrowView.setTranslationX(Math.min(showLocation[0] + offsetX + halfWidth - screenWidth, maxTranslation));
                } else {
                    popup.arrowView.setTranslationX(0.0F);
                }
            }
            if (!popup.popupWindow.isShowing()) {
                // Centres the popup on the point with its bottom at the item's top, rounding by
                // +0.5, e.g. point 250 and width 200 give x 150, and top 600 with height 120 gives
                // y 480.
                int x = (int) (showLocation[0] + offsetX - popup.popupWidth / 2.0F + 0.5F);
                int y = (int) (showLocation[1] + offsetY - popup.popupHeight + 0.5F);
                popup.popupWindow.showAtLocation(popup.anchorView, Gravity.NO_GRAVITY, x, y);
            }
        }
    }

    // accessors used by the listeners and callbacks of this package
    public static TreeMap<String, AllMultimediaRecord.MultimediaRecord> getSelectedRecords(ChatVoiceAdapter adapter) {
        // Returns the adapter's own map, so changes made through it change the selection directly.
        return adapter.chooseContents;
    }

    public static Context getContext(ChatVoiceAdapter adapter) {
        return adapter.context;
    }

    public static boolean isSelectMode(ChatVoiceAdapter adapter) {
        return adapter.isModifyMode;
    }

    public static void playVoiceOf(ChatVoiceAdapter adapter, AllMultimediaRecord.MultimediaRecord record, View view) {
        adapter.playVoice(record, view);
    }

    /**
     * Like resetPlayingState, needs a clip to have started through playVoice first.
     */
    public static void onPlaybackCompleted(ChatVoiceAdapter adapter) {
        adapter.resetPlayingState();
    }

    /**
     * Same contract as readVoiceDuration: exceptions from reading or parsing reach the caller.
     */
    public static void readVoiceDurationOf(ChatVoiceAdapter adapter, AllMultimediaRecord.MultimediaRecord record, String path) {
        adapter.readVoiceDuration(record, path);
    }

    /**
     * Builds and shows a new popup for the given item view on each call.
     */
    public static void showPopupMenuOf(ChatVoiceAdapter adapter, View view, int position) {
        adapter.showPopupMenu(view, position);
    }
}
