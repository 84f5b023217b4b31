/*
 * Loads circular fences for the user's first stored device. fetchFenceList reads the first
 * DeviceInfo from the user-device store and, when it has a non-empty SIM id, sends a GET to the
 * data service with method CircularFenceGetList, the SIM id as MacId and the current map type. A
 * DefenceCallback parses the reply and hands it to FenceListCallback, which calls the view. With
 * no stored device or an empty SIM id, nothing is sent and the view is never called.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.cache.store.StorageManager;
import app.db.crud.CrudDao;
import app.device.poll.MapSelector;
import app.http.request.HttpClientManager;
import app.callbacks.IndexedListCallback;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import util.StringUtils;

import java.util.Map;

public class FenceListPresenter extends BasePresenter {
    public final Context appContext;
    public final IndexedListCallback view;

    public FenceListPresenter(Context context, IndexedListCallback view) {
        super();
        this.appContext = context;
        this.view = view;
    }

    public void fetchFenceList(boolean isSync) {
        CrudDao deviceCrudDao = StorageManager.getInstance(this.appContext).getUserDeviceStore();
        DeviceInfo deviceInfo = new DeviceInfo();
        // findFirst is given an empty DeviceInfo and its result replaces it; a null result means
        // no device, and the check below catches that case.
        deviceInfo = ((DeviceInfo)deviceCrudDao.findFirst(deviceInfo));
        if(deviceInfo != null) {
            if(!TextUtils.isEmpty(deviceInfo.getSim_id())) {
                // Read at request time, so the request carries whichever map type is selected at
                // that moment.
                String type = MapSelector.mapType;
                Context context = this.appContext;
                String deviceId = deviceInfo.getSim_id();
                FenceListCallback fenceListCallback = new FenceListCallback(this);
                Map<String, String> specialParams = StringUtils.newMap("method", "CircularFenceGetList", "MacId", deviceId);
                specialParams.put("MapType", type);
                HttpClientManager instance = HttpClientManager.getInstance();
                String adress = "/GetDateServices.asmx/GetDate";
                Priorities priorities = Priorities.NORMAL;
                RequestMethod rm = RequestMethod.GET;
                // isSync is passed through as the third argument; the reply goes through
                // DefenceCallback, which wraps fenceListCallback together with the context.
                instance.sendRequest(context, adress, isSync, rm, priorities, specialParams, true, false, new app.net.callback.DefenceCallback(fenceListCallback, context));
            }
        }
    }
}
