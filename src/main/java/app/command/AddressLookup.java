package app.command;

import android.content.Context;

import com.calrolix.ffb.libcomentity.CmdEntity;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import java.util.Map;

import app.http.request.HttpClientManager;
import app.login.CmdResponseCallback;
import network.callback.TypedCallback;
import util.StringUtils;

/**
 * Sends a command to a device through the platform.
 */
public class AddressLookup {

    /**
     * The reply's command number and return message are set on cmd, which then goes to the callback.
     */
    public static void sendCommand(Context context, boolean showLoading, CmdEntity cmd, TypedCallback callback) {
        Map params = StringUtils.mapOf("method", "SendCommands", "macid", cmd.getMacid(), "cmd", cmd.getCmd(),
                "param", cmd.getParam(), "pwd", cmd.getPwd(), "sendTime", cmd.getSendTime());
        HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", showLoading, RequestMethod.GET,
                Priorities.NORMAL, params, true, false, new CmdResponseCallback(cmd, callback));
    }
}
