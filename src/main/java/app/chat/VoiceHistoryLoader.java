/*
 * Loads the voice history for one timestamp. It sends a GetVoiceHistory request for the signed-in
 * user and device, and HistoryFilterCallback narrows the reply to that day before handing it to
 * the listener.
 */
package app.chat;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.cmd.entity.UserInfo;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import app.net.callback.MultimediaRecordCallback2;
import app.callback.ArrayCallback;
import app.listener.RecordListListener;
import app.session.SessionManager;
import util.StringUtils;

import java.util.Map;

public class VoiceHistoryLoader extends ToastPresenter implements ArrayCallback {
    public UserInfo userInfo;
    /**
     * This field hides ToastPresenter.context; showToast fills the inherited field, and that is
     * the one ToastHandler reads.
     */
    public final Context context;
    public final RecordListListener listener;
    public VoiceHistoryLoader(Context context, RecordListListener listener) {
        this.context = context;
        this.listener = listener;
        this.userInfo = SessionManager.getInstance(context).userInfo;
    }

    public void loadHistory(long timestamp, boolean showDialog) {
        // Without a user id, no request is sent and the listener is never called.
        if(userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
            String target= userInfo.getMacId();
            Context context = this.context;
            String userId= userInfo.getUserId();
            // minTime is the timestamp as decimal text, so 5000 gives "5000"; count is fixed at
            // 20.
            String minTime = ""+(timestamp);
            String size = "20";
            // The timestamp also goes to the callback, which uses it to filter by day.
            HistoryFilterCallback cb = new HistoryFilterCallback(this, timestamp);
            Map<String,String> params = StringUtils.newParams("method","GetVoiceHistory", "loingId", userId);
            params.put("macid", target);
            StringUtils.withParams(params, "minTime", minTime, "count",size)
                .sendRequest(context, "/GetDateServices.asmx/GetDate", showDialog, RequestMethod.GET, Priorities.NORMAL, params, true, false, new MultimediaRecordCallback2(cb, context));
        }

    }

    public void setCallback(ArrayCallback callback) {

    }

    @Override
    public void accept(Object... result) {

    }
}
