/*
 * Handles incoming push messages by their type string. Type "1" shows a notification built from a
 * matching PushType entry. Type 15 either goes to the open chat screen's callback or becomes a
 * notification. Type "19" is parsed and its first item is read. Each of these types arrives as a
 * JSON array that Gson reads through a TypeToken subclass, and only the first element is used.
 * type must not be null; any other value is ignored.
 */
package app.launch;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.callback.ArrayCallback;
import app.chat.MultimediaChatPresenter;
import app.common.DebugLog;
import app.socket.PushListener;
import util.StringUtils;

import com.calrolix.ffb.baseview.CusBaseApplication;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.entity.PushType;
import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;
import com.example.DXSocketLib.Data;
import com.example.DXSocketLib.entity.ChatMsgPush;
import com.example.DXSocketLib.entity.ViolationPush;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PushMessageHandler implements PushListener {

    public final CusBaseApplication application;

    public PushMessageHandler(CusBaseApplication application) {
        this.application = application;
    }

    @Override
    public void onPush(String type, String message) {
        StringUtils.join("tmpStringMessage--", message);
        boolean debugEnabled = DebugLog.debugEnabled;
        if (type.equals("1")) {
            Type fdeType = new DataListToken(this).getType();
            Gson gson = new Gson();
            // For a Collection type Gson builds an ArrayList, which this assignment relies on.
            // Gson returns null for empty input, which the next check treats like an empty array.
            ArrayList<Data> fdeDatas = gson.fromJson(message, fdeType);
            if (fdeDatas == null || fdeDatas.size() == 0) {
                return;
            }
            Data fde = fdeDatas.get(0);

            String pushType = fde.getClassify();
            String fullName = fde.fullName;
            String mac = TextUtils.isEmpty(fde.getMacid()) ? "" : fde.getMacid();

            // The PushType store is loaded lazily, on the first push that needs it.
            if (application.pushTips == null) {
                application.loadPushTips();
            }
            // Looks up the tip whose pushType matches the classify value. No match means no
            // notification is shown.
            PushType pushTips = (PushType) application.pushTips.queryFirstByFields(new PushType(), new String[]{"pushType"}, new String[]{StringUtils.concat(pushType, "")}, null, null, null);
            if (pushTips == null) {
                return;
            }
            // Gives a "name:" prefix, or an empty string when fullName is empty.
            String compositeName = TextUtils.isEmpty(fullName) ? "" : StringUtils.concat(fullName, ":");
            application.showPushNotification(pushType, compositeName, mac, pushTips, fde.getFvoice());
        } else if (type.equals("15")) {// 多媒体的推送 type==15
            Type fdeType = new ChatMsgListToken(this).getType();
            Gson gson = new Gson();
            ArrayList<ChatMsgPush> fdeDatas = gson.fromJson(message, fdeType);
            if (fdeDatas == null || fdeDatas.size() == 0) {
                return;
            }
            ChatMsgPush fde = fdeDatas.get(0);

            AllMultimediaRecord.MultimediaRecord patchRecord = new AllMultimediaRecord.MultimediaRecord();
            patchRecord.setTarget(fde.getMacid());
            patchRecord.setContent(fde.getContent());
            patchRecord.setInfoType(fde.getDataType());
            patchRecord.setUser(false);

            // 传给多媒体界面
            final ArrayCallback cb = MultimediaChatPresenter.callback;
            if (cb != null) {
                // Delivery is posted to the main looper, so the callback runs on the main thread
                // PROCESS_PUSH_DELAY ms later.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new MultimediaRecordTask(this, cb, patchRecord), PROCESS_PUSH_DELAY);
            } else {
                String fullName = fde.getFullName();
                // Uses the mac id when fullName is empty, then appends the voice-info string after
                // the colon.
                String compositeName = StringUtils.builder(TextUtils.isEmpty(fullName) ? fde.getMacid() : fullName, ":")
                        .append(application.getString(R.string.com_rec_voice_info)).toString();
                application.showNotification(compositeName);
            }
        } else if (type.equals("19")) {
            Type rfidType = new ViolationListToken(this).getType();
            final Gson gson = new Gson();
            // Same parsing as the other branches. A null or empty list ends handling here.
            ArrayList<ViolationPush> rfids = gson.fromJson(message.toString(), rfidType);
            if (rfids == null || rfids.size() == 0) {
                return;
            }
            ViolationPush rfid = rfids.get(0);
            rfid.getVINNumber();
            rfid.getPlateNumber();
            rfid.getCount();
        }
    }

    /**
     * Delay in milliseconds before a type 15 record is handed to the chat callback.
     */
    public static final long PROCESS_PUSH_DELAY = 150;
}
