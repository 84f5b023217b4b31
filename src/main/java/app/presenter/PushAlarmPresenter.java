/*
 * Requests the push-alarm switch settings as soon as it is constructed. A GET with method
 * GetPushAlarmSwitch goes to the data service; MapListCallback parses the reply and passes it to
 * PushSwitchCallback, which hands the first map to the MapCallback given here.
 */
package app.presenter;

import android.content.Context;

import app.http.request.HttpClientManager;
import app.callbacks.MapCallback;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import util.StringUtils;

import java.util.HashMap;

public class PushAlarmPresenter extends BasePresenter {
    public final Context appContext;
    public final MapCallback presenter;

    public PushAlarmPresenter(Context context, MapCallback presenter) {
        super();
        this.appContext = context;
        // The base context is also set now, so it is available before showMessage is first called.
        this.context = context;
        this.presenter = presenter;
        Context requestContext = this.appContext;
        app.net.callback.MapListCallback listCallback = new app.net.callback.MapListCallback(new PushSwitchCallback(this), requestContext);
        HashMap<String, String> maps = StringUtils.newMap("method", "GetPushAlarmSwitch");
        HttpClientManager instance = HttpClientManager.getInstance();
        String adress = "/GetDateServices.asmx/GetDate";
        Priorities priorities = Priorities.NORMAL;
        RequestMethod rm = RequestMethod.GET;
        // The third argument is fixed to true here, while the other presenters take it from their
        // caller.
        instance.sendRequest(requestContext, adress, true, rm, priorities, maps, true, false, listCallback);
    }
}
