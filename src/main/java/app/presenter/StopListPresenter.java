/*
 * Requests the stop list for the logged-in user or the selected tree node, sending the app
 * language and map type. The reply goes through StayTimeCallback into StayStatsCallback, which
 * calls the ListCallback view's onList or onEmpty.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import java.util.Map;

import app.api.AddressLookup;
import app.callbacks.ListCallback;
import app.device.poll.MapSelector;
import util.StringUtils;
import app.login.LoginHelper;
import app.net.callback.StayTimeCallback;

public class StopListPresenter extends BasePresenter {

    public final Context context37;
    public User user;
    public final ListCallback view;

    public StopListPresenter(Context c, ListCallback view){

        this.context37 = c;
        this.view = view;

        // The user is captured once, so loadStopList only sees a different user if this field is
        // reassigned.
        this.user = LoginHelper.getCurrentUser(context37);
    }

    public void loadStopList(boolean c){

        // If there is no user or the id is empty, the method returns silently, so the view gets
        // neither onList nor onEmpty.
        if(user == null || TextUtils.isEmpty(user.getUserId())){
            return;
        }

        String userId = user.getUserId();
        // 默认使用登录用户的 userId，存在选中节点时改用节点的 key
        String userIds = (CustomTreeManager.currentCallback == null || TextUtils.isEmpty(CustomTreeManager.currentCallback.key))?
                userId:
                CustomTreeManager.currentCallback.key;

        String mapType = MapSelector.mapType;//获取地图类型
        Context context = context37;
        String language = AddressLookup.getLanguage(context);

        StayStatsCallback statsCallback = new StayStatsCallback(this);
        // The chosen id is sent as sortid, the same key the offline list request uses.
        Map map = StringUtils.toMap("method", "GetGpsUserStopList", "sortid", userIds);
        StringUtils.addParams(map, "language", language, "mapType", mapType)
                .sendRequest(context, "/GetDateServices.asmx/GetDate", c, RequestMethod.GET, Priorities.NORMAL, map, true, false,
                new StayTimeCallback(statsCallback, context));
    }
}
