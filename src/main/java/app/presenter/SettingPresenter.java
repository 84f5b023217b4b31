/*
 * Drives the settings screen. It loads the balance as soon as it is built, sends single user-info
 * changes, and asks for the user's alarm notification settings. Replies come back through
 * ReloadCallback for changes and SmsAlarmCallback for alarm info, each wrapped in its network
 * callback.
 */
package app.presenter;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import com.calrolix.ffb.libhttpserverapi.entity.AllBalance;

import app.callbacks.PushSwitchCallback;
import app.http.request.HttpClientManager;
import app.net.callback.SmsAlarmSwitchCallback;
import app.net.callback.StringResultCallback;
import util.StringUtils;

import java.util.Map;

public class SettingPresenter extends BalanceFetcher {
    public final Context appContext;
    public final PushSwitchCallback view;

    public SettingPresenter(Context context, PushSwitchCallback callback) {
        appContext = context;
        view = callback;
        // Loading starts in the constructor, so the balance request goes out as soon as the
        // presenter is built.
        loadBalance(context);
    }

    @Override
    public void onBalanceLoaded(AllBalance.Balance balance) {
    }

    public void setUserInfo(String type, String value, String name) {
        Context context = appContext;
        ReloadCallback setInfoReloadCallback = new ReloadCallback(this);

        final Map<String, String> params = StringUtils.mapOf("method", "SetUserInfo");
        // fieldValue is the text of the builder returned by StringUtils.appendParam; that call
        // also gets the params map and the "fieldName"/name pair, and it runs before fieldValue is
        // put.
        params.put("fieldValue", StringUtils.appendParam(value, "", params, "fieldName", name).append("").toString());
        // "type" is added after fieldValue, as a string.
        params.put("type", "" + type);

        HttpClientManager.getInstance().sendRequest(
                context,
                "/GetDateServices.asmx/GetDate",
                true,
                RequestMethod.GET,
                Priorities.NORMAL,
                params,
                true,
                false,
                new StringResultCallback(setInfoReloadCallback, context));
    }

    public void getNotifyAlarmInfo(String mobile) {
        Context context = appContext;
        SmsAlarmCallback smsAlarmCallback = new SmsAlarmCallback(this);
        // The mobile argument is sent under the key "type", not under its own key.
        final Map<String, String> params = StringUtils.mapOf("method", "GetUserNotifyAlarmInfo", "type", mobile);

        HttpClientManager.getInstance().sendRequest(
                context,
                "/GetDateServices.asmx/GetDate",
                true,
                RequestMethod.GET,
                Priorities.NORMAL,
                params,
                true,
                false,
                new SmsAlarmSwitchCallback(smsAlarmCallback, context));
    }
}
