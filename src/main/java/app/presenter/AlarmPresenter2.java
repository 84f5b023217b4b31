/*
 * Requests the alarm list for either the logged-in user or the currently selected tree node. The
 * reply goes through AlarmMsgCallback into AlarmListCallback2, which updates the RefreshCallback
 * view. The user is read once at construction, and loadAlarms does not read it again.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import java.util.Map;

import app.callbacks.RefreshCallback;
import app.device.poll.MapSelector;
import util.StringUtils;
import app.login.LoginHelper;
import app.net.callback.AlarmMsgCallback;

public class AlarmPresenter2 extends BasePresenter {

    public final Context context38;

    public User user;
    public final RefreshCallback view;

    public AlarmPresenter2(Context context, RefreshCallback view) {
        this.context38 = context;
        this.view = view;

        this.user = LoginHelper.getCurrentUser(context);
    }

    public void loadAlarms(int classify, long startTime, boolean c) {

        // If there is no user or the user id is empty, no request is sent and the view gets no
        // callback at all, not even onRefreshEnd.
        if (user == null || TextUtils.isEmpty(user.getUserId())) {
            return;
        }

        String userId = user.getUserId();
        // 默认使用登录用户的 userId，存在选中节点时改用节点的 key
        String userIds = (CustomTreeManager.currentCallback == null || TextUtils.isEmpty(CustomTreeManager.currentCallback.key)) ?
                userId :
                CustomTreeManager.currentCallback.key;

        //获取地图类型
        String mapType = MapSelector.mapType;

        Context context = context38;
        // 时间
        String time = "" + startTime;
        // Time and classify are sent as decimal strings; for example, classify 3 becomes "3".
        String classifyStr = "" + classify;
        AlarmListCallback2 listCallback = new AlarmListCallback2(this);
        Map map = StringUtils.toMap("method", "GetAlarmByCustidAndClassify", "custid", userIds);
        map.put("time", time);
        // The boolean c is passed unchanged to sendRequest, which decides what it means.
        StringUtils.addParams(map, "classify", classifyStr, "mapType", mapType)
                .sendRequest(context, "/GetDateServices.asmx/GetDate", c, RequestMethod.GET, Priorities.NORMAL, map, true, false, new AlarmMsgCallback(listCallback, context));
    }
}
