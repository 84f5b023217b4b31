/*
 * Polls the latest vehicle condition for the first stored device. Construction creates a
 * CountdownHandler2 and calls restartPolling, which replaces any queued what=2 message with a
 * fresh one carrying arg1 0 so that the handler can drive the schedule. fetchServerDate sends an
 * OBDLatestCarCondition GET with the SIM id as macid. The network-side CarConditionCallback parses
 * the reply and is given this package's CarConditionCallback bound to this presenter.
 */
package app.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.cache.store.StorageManager;
import app.db.crud.CrudDao;
import app.http.request.HttpClientManager;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import util.StringUtils;

import java.util.HashMap;

public class ScheduledStatusPresenter extends BasePresenter {
    public final Context appContext;
    public int retryCount;
    public int pollInterval;
    public Handler handler;
    public final app.callbacks.CarConditionCallback view;

    public ScheduledStatusPresenter(Context context, app.callbacks.CarConditionCallback view) {
        super();
        this.retryCount = 10;
        this.pollInterval = 10;
        // The handler must exist before restartPolling, which posts to it.
        this.handler = new CountdownHandler2(this);
        this.appContext = context;
        this.view = view;
        // Replaces the 10 assigned above, so polling starts with a count of 1.
        this.retryCount = 1;
        this.restartPolling();
    }

    public void restartPolling() {
        // Queued what=2 messages are removed first, so repeated restarts leave only one pending
        // tick.
        this.handler.removeMessages(2);
        Message message = new Message();
        message.what = 2;
        message.arg1 = 0;
        // Sent without delay, so the first tick runs as soon as the handler's looper reaches it.
        this.handler.sendMessage(message);
    }

    public void fetchServerDate(boolean isSync) {
        CrudDao userDeviceStore = StorageManager.getInstance(this.appContext).getUserDeviceStore();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo = ((DeviceInfo)userDeviceStore.findFirst(deviceInfo));
        // With no stored device, nothing is sent and the view receives no update.
        if(deviceInfo == null) {
            return;
        }

        Context context = this.appContext;
        String simId = deviceInfo.getSim_id();
        // The network-side callback wraps a new callback bound to this presenter, together with
        // the context.
        app.net.callback.CarConditionCallback callback = new app.net.callback.CarConditionCallback(new CarConditionCallback(this), context);
        HashMap<String, String> maps = StringUtils.newMap("method", "OBDLatestCarCondition", "macid", simId);
        HttpClientManager instance = HttpClientManager.getInstance();
        String adress = "/GetDateServices.asmx/GetDate";
        Priorities priorities = Priorities.NORMAL;
        RequestMethod rm = RequestMethod.GET;
        instance.sendRequest(context, adress, isSync, rm, priorities, maps, true, false, callback);
    }

}
