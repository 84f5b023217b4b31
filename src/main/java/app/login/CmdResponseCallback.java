/*
 * Completes a command request by parsing the server's JSON reply into the caller's CmdEntity and
 * handing that same entity to the TypedCallback. onData and onSuccess run the same parse, so
 * either entry point from the JsonCallback base gives the same outcome, and transport errors pass
 * through onError unchanged.
 */
package app.login;

import com.calrolix.ffb.libcomentity.CmdEntity;
import com.calrolix.ffb.libhttpclient.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;
import app.http.request.HttpClientManager;
import app.http.request.JsonCallback;

import org.json.JSONObject;

public final class CmdResponseCallback extends JsonCallback<String> {
    
    public final TypedCallback listener;
    /**
     * Filled in place by a successful parse, so the listener receives the instance given to the
     * constructor.
     */
    public final CmdEntity cmd;

    public CmdResponseCallback(CmdEntity cmd, TypedCallback listener) {
        this.cmd = cmd;
        this.listener = listener;
    }

    @Override
    public void onData(String tag, String response) {
        String result = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only the first object of the data array is read. An empty array, a missing key or
            // non-JSON text throws, and the catch below reports it as DATA_ERROR.
            jsonObject = jsonObject.getJSONArray("data").getJSONObject(0);
            String cmdNo = jsonObject.getString("CmdNo");
            String returnMsg = jsonObject.getString("ReturnMsg");
            cmd.setCmdNo(cmdNo);
            cmd.setReturnMsg(returnMsg);
            listener.onSuccess(cmd);
        } catch (Exception e) {
            e.printStackTrace();
            // The message is resolved through the context held by the HttpClientManager singleton,
            // because this callback keeps no Context of its own.
            listener.onError(NetworkReasonEnums.DATA_ERROR, HttpClientManager.getInstance().context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onSuccess(String tag, String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            jsonObject = jsonObject.getJSONArray("data").getJSONObject(0);
            String cmdNo = jsonObject.getString("CmdNo");
            String returnMsg = jsonObject.getString("ReturnMsg");
            cmd.setCmdNo(cmdNo);
            cmd.setReturnMsg(returnMsg);
            listener.onSuccess(cmd);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(NetworkReasonEnums.DATA_ERROR, HttpClientManager.getInstance().context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason, String describe) {
        listener.onError(reason, describe);

    }

}
