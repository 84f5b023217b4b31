/*
 * Turns server push messages, given as a type code plus a JSON array string, into UI effects. Each
 * handled code has its own TypeToken subclass so Gson can rebuild the generic Collection, and only
 * the first array element is used. Code "1" becomes a notification configured by a matching
 * PushType row. Code "15" becomes a chat record that goes either to MultimediaChatPresenter's
 * static callback or to a notification. Code "19" is only parsed, and any other code is ignored.
 */
package app.push;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.chat.MultimediaChatPresenter;
import app.callback.ArrayCallback;
import app.common.DebugLog;
import app.socket.PushListener;
import util.StringUtils;

import com.calrolix.ffb.common.BaseApplication;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.entity.PushType;
import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;
import com.example.DXSocketLib.Data;
import com.example.DXSocketLib.entity.ChatMsgPush;
import com.example.DXSocketLib.entity.ViolationPush;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * 推送消息处理器
 * 处理从服务器接收到的各种推送消息
 */
public class PushMessageHandler implements PushListener {
    public final BaseApplication application;

    public PushMessageHandler(BaseApplication app) {
        this.application = app;
    }

    @Override
    public void onPush(String typeCode, String jsonData) {
        StringUtils.logDebug("tmpStringMessage--",jsonData);
        boolean debug = DebugLog.debugEnabled;
        Gson gson = new Gson();
        if (typeCode.equals("1")) {
            Type type = new DataListType(this).getType();
            Collection<Data> dataList = gson.fromJson(jsonData, type);
            // Gson returns null for empty input, so both an empty string and [] end the call with
            // nothing shown.
            if (dataList == null || dataList.size() == 0)
                return;
            Data data = dataList.iterator().next();

            String pushType = data.getClassify();
            String fullName = data.fullName;
            String macid = TextUtils.isEmpty(data.getMacid()) ? "" : data.getMacid();
            // Loads the push tip table only when it has not been loaded yet; later pushes reuse
            // it.
            if (application.pushTipConfig == null) {
                application.loadPushTips();
            }
            PushType config = (PushType) application.pushTipConfig.queryFirstByFields(new PushType(), new String[]{"pushType"}, new String[]{StringUtils.concat(pushType, "")}, null, null, null);
            // A classify value with no matching PushType row is dropped without any notification.
            if (config == null)
                return;

            application.showPushNotification(
                    pushType,
                    TextUtils.isEmpty(fullName) ? "" : StringUtils.concat(fullName, ":"),
                    macid,
                    config,
                    data.getFvoice()
            );
        } else if (typeCode.equals("15")) {
            Type type = new ChatMsgListType(this).getType();
            Collection<ChatMsgPush> list = gson.fromJson(jsonData, type);
            if (list == null || list.size() == 0)
                return;
            ChatMsgPush msg = list.iterator().next();
            AllMultimediaRecord.MultimediaRecord record = new AllMultimediaRecord.MultimediaRecord();
            record.setTarget(msg.getMacid());
            record.setContent(msg.getContent());
            record.setInfoType(msg.getDataType());
            record.setUser(false);
            // 检查是否有回调函数可用
            ArrayCallback callback = MultimediaChatPresenter.callback;
            // With a callback registered, the record goes to it instead of a notification; posting
            // to the main Looper makes accept run on that thread after 150 ms.
            if (callback != null) {
                long DEFAULT_DELAY = 150;
                new Handler(Looper.getMainLooper()).postDelayed(
                        new RecordDeliveryTask(this, callback, record),
                        DEFAULT_DELAY
                );
            } else {
                // 构建通知消息
                String displayName = msg.getFullName();
                // Falls back to macid when the full name is empty; for example, macid M1 with no
                // name gives "M1:" followed by the voice info string.
                displayName = TextUtils.isEmpty(displayName) ? msg.getMacid() : displayName;

                String voiceInfo = application.getString(R.string.com_rec_voice_info);
                StringBuilder builder = StringUtils.concatBuilder(displayName, ":").append(voiceInfo);
                // 显示通知
                application.showNotification(builder.toString());
            }
        } else if (typeCode.equals("19")) {
            Type type = new ViolationListType(this).getType();
            Collection<ViolationPush> list = gson.fromJson(jsonData.toString(), type);
            if (list == null || list.size() == 0)
                return;
            ViolationPush data = list.iterator().next();
            data.getVINNumber();
            data.getPlateNumber();
            data.getCount();
        }
    }
}
