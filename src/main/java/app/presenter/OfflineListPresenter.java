/*
 * Requests the offline device list for the logged-in user or the selected tree node, sending the
 * app language and map type. The reply goes through OfflineStatisticsCallback into
 * OfflineStatsCallback, which either fills the RefreshListCallback view or calls onRefreshDone.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import java.util.Map;

import app.api.AddressLookup;
import app.callbacks.RefreshListCallback;
import app.device.poll.MapSelector;
import util.StringUtils;
import app.login.LoginHelper;
import app.net.callback.OfflineStatisticsCallback;

public class OfflineListPresenter extends BasePresenter {

    public final Context context36;
    public User user;
    public final RefreshListCallback view;

    public OfflineListPresenter(Context c, RefreshListCallback view){

        this.context36 = c;
        this.view = view;

        // The user is captured once, so loadOfflineList only sees a different user if this field
        // is reassigned.
        this.user = LoginHelper.getCurrentUser(context36);
    }

    public void loadOfflineList(boolean c){

        // If there is no user or the id is empty, the method returns silently, so the view gets
        // neither a list nor onRefreshDone.
        if(user == null || TextUtils.isEmpty(user.getUserId())){
            return;
        }

        String userId = user.getUserId();
        // 默认使用登录用户的 userId，存在选中节点时改用节点的 key
        String userIds = (CustomTreeManager.currentCallback == null || TextUtils.isEmpty(CustomTreeManager.currentCallback.key))?
                userId:
                CustomTreeManager.currentCallback.key;

        String mapType = MapSelector.mapType;//获取地图类型
        Context context = context36;
        String language = AddressLookup.getLanguage(context);

        OfflineStatsCallback statsCallback = new OfflineStatsCallback(this);
        // The chosen id is sent as sortid, whereas the alarm request sends it as custid.
        Map map = StringUtils.toMap("method", "GetGpsUserOfflineList", "sortid", userIds);
        StringUtils.addParams(map, "language", language, "mapType", mapType)
                .sendRequest(context, "/GetDateServices.asmx/GetDate", c, RequestMethod.GET, Priorities.NORMAL, map, true, false,
                new OfflineStatisticsCallback(statsCallback, context));
    }
}
