/*
 * Presents the multimedia chat for the signed-in user and device. It opens a local record DAO,
 * asks the server for records newer than the newest stored one, and sends device commands. Server
 * replies go to callback objects that write into recordDao and push lists to store, so those
 * callbacks depend on both fields being set.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.cmd.entity.UserInfo;
import com.calrolix.ffb.libcomentity.CmdEntity;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

import app.net.callback.MultimediaRecordCallback;
import app.callback.ArrayCallback;
import app.template.reflect.AnnotatedTemplate;
import app.listener.RecordStore;
import app.session.SessionManager;
import app.db.cache.CacheManager;
import util.StringUtils;
import sdk.cmd.base.api.client.AddressLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultimediaChatPresenter extends ToastPresenter implements ArrayCallback {
    /**
     * Static, so the last constructed presenter or the last setCallback call wins for every
     * instance.
     */
    public static ArrayCallback callback;
    public final Context activityContext;
    public AnnotatedTemplate recordDao;
    public UserInfo userInfo;
    public final RecordStore store;

    public MultimediaChatPresenter(Context context, RecordStore store) {
        this.activityContext = context;
        MultimediaChatPresenter.callback = this;
        // userInfo is read only once, here; loadRecords uses this copy, while sendCommand reads
        // the session again.
        this.userInfo = SessionManager.getInstance(context).userInfo;
        this.store = store;
        if(this.userInfo != null && !TextUtils.isEmpty(this.userInfo.getUserId())) {
            String target = this.userInfo.getMacId();
            CacheManager.context = context;
            CacheManager manager = CacheManager.Holder.INSTANCE;
            // The DAO key joins the user id and the mac id, so user 42 with device A1 gives 42A1.
            // Without a user id, recordDao stays null and loadRecords does nothing.
            recordDao = manager.getDao(AnnotatedTemplate.class, AllMultimediaRecord.MultimediaRecord.class, this.userInfo.getUserId() + target);
        }
    }

    public void setCallback(ArrayCallback callback) {
        // Writes the static field, so it replaces the callback for all presenters.
        this.callback = callback;
    }

    public void loadRecords(boolean showProgress) {
        // Returns before any request when there is no user or DAO, so no callback fires.
        if(userInfo == null || recordDao == null) {
            return;
        }
        String target= userInfo.getMacId();
        List<AllMultimediaRecord.MultimediaRecord> data = new ArrayList<>();
        String maxTime = "";
        String[] isUser = {"IsUser"};
        String[] isUserValue = {"false"};
        // the newest stored record tells the server where to continue from
        List<AllMultimediaRecord.MultimediaRecord> rdata = recordDao.queryByFields(new AllMultimediaRecord.MultimediaRecord(),null, null, null, "Addtime desc", "1");
        data.addAll(rdata);
        long lastTime = 0;
        if(data.size() > 0) {
            // With no stored record, lastTime stays 0 and maxTime is sent as "0"; a newest Addtime
            // of 1234 gives "1234".
            lastTime = data.get(0).getAddtime();
        }
        Context context = this.activityContext;
        String userId= userInfo.getUserId();
        maxTime = "" + lastTime;
        // data is handed to the callback, which later clears it and refills it with the newest
        // cached records.
        RecordListRefreshCallback cb = new RecordListRefreshCallback(this, data);
        // The GET request carries method, userId, target (the mac id) and maxTime.
        HashMap<String,String> params = StringUtils.newParams("method","GetMultimediaRecords", "userId", userId);
        StringUtils.withParams(params, "target", target,"maxTime",maxTime)
            .sendRequest(context, "/GetDateServices.asmx/GetDate", showProgress, RequestMethod.GET, Priorities.NORMAL, params, true, false, new MultimediaRecordCallback(cb, context));
    }

    public void sendCommand(String commandCode, String content) {
        UserInfo user = SessionManager.getInstance(this.activityContext).userInfo;
        if(user != null && !TextUtils.isEmpty(user.getUserId())) {
            String addr = user.getMacId();
            Context context = this.activityContext;
            // The command is addressed to the device's mac id; the last two fields are left empty.
            CmdEntity cmd = new CmdEntity(addr,commandCode,content,"","");
            // The callback stores the outcome of the send as a chat record.
            SendCommandCallback cb = new SendCommandCallback(this, user);
            AddressLookup.send(context, true,cmd, cb);
        }
    }

    /**
     * activityContext must be an Activity, or this cast throws; the reload runs on that Activity's
     * UI thread.
     */
    @Override
    public void accept(Object... result) {
        ((Activity)activityContext).runOnUiThread(new HistoryLoadRunnable(this, result));
    }
}
