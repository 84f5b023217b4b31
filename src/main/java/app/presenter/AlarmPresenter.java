/*
 * Sends the alarm-list, clear-all and process-alarm requests and routes each reply to the
 * ListSizeCallback view. Each request gets a callback from this package wrapped in a network
 * callback: queryAlarms uses AlarmListCallback, processAlarm uses DeleteAlarmCallback and
 * clearAllAlarms uses EmptyCallback2.
 */
package app.presenter;

import android.content.Context;

import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import com.calrolix.ffb.libhttpserverapi.entity.AllAlarmBySortId;

import java.util.Map;

import app.callbacks.ListSizeCallback;
import app.device.poll.MapSelector;
import app.http.request.HttpClientManager;
import app.login.LoginHelper;
import app.net.callback.AlarmBySortCallback;
import app.net.callback.BooleanResultCallback;
import app.net.callback.NullPassCallback;
import util.StringUtils;
import f.e.b.timepicker.util.DateUtils2;

public class AlarmPresenter extends BasePresenter {
    public User user;
    public ListSizeCallback view;

    public AlarmPresenter(Context context, ListSizeCallback view) {
        this.context = context;
        this.view = view;
        // The user is read once here, so a login made later is not seen by this presenter. A null
        // user turns queryAlarms and processAlarm into no-ops.
        user = LoginHelper.getCurrentUser(context);
    }

    public void queryAlarms(String date, boolean isAuto) {
        if (user == null) {
            return;
        }
        // The map type is read from the static MapSelector field at call time, so a change there
        // applies from the next query on.
        String mapType = MapSelector.mapType;
        Context context = this.context;
        String sortIdOrDeviceId = user.getUserId();
        AlarmListCallback callback = new AlarmListCallback(this);
        // The user's id is sent under the key sortyId, spelled as written, with a fixed page size
        // of 20 and the given date as minTime.
        Map m = StringUtils.mapOf((Object) "sortyId", (Object) sortIdOrDeviceId);
        m.put("pageSize", 20 + "");
        StringUtils.putPairsAndGetClient(m, "minTime", date, "mapType", mapType)
                .sendRequest(context, "/GetDateServices.asmx/GetDate?method=GetAlarmBySortId", isAuto, RequestMethod.GET, Priorities.NORMAL, m, true, false,
                        new AlarmBySortCallback(callback, context));
    }

    public void clearAllAlarms() {
        Context context = this.context;
        EmptyCallback2 callback = new EmptyCallback2(this);
        // No parameters are sent, and EmptyCallback2 discards the reply, so the view is never told
        // whether clearing worked.
        HttpClientManager.getInstance()
                .sendRequest(context, "/GetDateServices.asmx/GetDate?method=CleAlarmSignAll", false, RequestMethod.GET, Priorities.NORMAL, null, true, false,
                        new BooleanResultCallback(callback, context));

    }

    public void processAlarm(AllAlarmBySortId.AlarmBySortId current, int position) {
        if (user == null) {
            return;
        }
        // A time written as yyyy-MM-dd HH:mm:ss is rewritten in place on the item to yyyy/MM/dd
        // HH:mm:ss, so that it matches the parse pattern below.
        if (current.getPtime().contains("-")) {
            current.setPtime(current.getPtime().replace("-", "/"));
        }
        long time = DateUtils2.getInstance().parseTime(current.getPtime(), "yyyy/MM/dd HH:mm:ss");
        Context context = this.context;
        String operatorId = user.getUserId();
        String objectId = current.getId();
        String timestamp = time + "";
        // The row position travels with the callback, so on success the view is told which row was
        // processed.
        DeleteAlarmCallback callback = new DeleteAlarmCallback(this, position);
        Map m = StringUtils.mapOf((Object) "method", (Object) "processAlarmMessage");
        m.put("id", StringUtils.putAndAppend(operatorId, "", m, "operatorId", objectId).append("").toString());
        m.put("ptime", timestamp + "");
        HttpClientManager.getInstance()
                .sendRequest(context, "/GetDateServices.asmx/GetDate", true, RequestMethod.GET, Priorities.NORMAL, m, true, false,
                        new NullPassCallback(callback));
    }
}
