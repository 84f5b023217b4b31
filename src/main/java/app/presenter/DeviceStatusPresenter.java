package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import app.callbacks.TextCallback;
import app.http.request.HttpClientManager;
import app.net.callback.MessageCallback;
import app.util.AppConfig;
import util.StringUtils;

import java.util.Map;

/**
 * Checks a device's status on the server. The mac id is read from the text view, and the reply is
 * handled by DeleteDeviceCallback through MessageCallback.
 */
public class DeviceStatusPresenter extends BasePresenter {
    public final Context appContext;
    public final TextCallback view;

    public DeviceStatusPresenter(Context context, TextCallback callback) {
        this.appContext = context;
        this.view = callback;
    }

    public void detectDeviceStatus(){
        String macId = view.getText();
        // An empty or null mac id sends no request.
        if(TextUtils.isEmpty(macId))
            return;

        Context context = appContext;
        String serverUrl = AppConfig.serverUrl;
        DeleteDeviceCallback callback = new DeleteDeviceCallback(this, macId);
        // The full URL is built from AppConfig.serverUrl here and sent through requestAsync, not
        // as a bare path through sendRequest.
        String url = StringUtils.joinUrl(serverUrl, "/GetDateServices.asmx/GetDate");
        // The mac id typed by the user goes in "macid" with the "DetectionDeviceStatus" method.
        final Map<String, String> params = StringUtils.mapOf("method", "DetectionDeviceStatus", "macid", macId);

        HttpClientManager.getInstance().requestAsync(
                context,
                url,
                true,
                RequestMethod.GET, Priorities.NORMAL,
                params,
                false,
                false,
                new MessageCallback(callback, context));
    }
}
