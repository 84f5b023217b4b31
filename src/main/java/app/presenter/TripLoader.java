/*
 * Loads trips for the first device in the local store. Construction immediately requests today's
 * trips, from 00:00:00 to 23:59:59 local time. loadTrips can be called again with any start and
 * end given as epoch-millisecond text. Replies go through LatestTripCallback, which passes only
 * the first trip, or an empty signal, to the TripCallback.
 */
package app.presenter;

import android.content.Context;

import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import java.util.Calendar;
import java.util.HashMap;

import app.callbacks.TripCallback;
import app.db.crud.CrudDao;
import app.cache.store.StorageManager;
import util.StringUtils;

public class TripLoader extends BasePresenter {
    public final TripCallback callback;
    public final Context ctx;

    public TripLoader(Context context, TripCallback callback) {
        this.ctx = context;
        this.context = context;
        this.callback = callback;

        Calendar calendar = Calendar.getInstance();
        // Calendar.set does not clear milliseconds, so both bounds keep the current millisecond:
        // at 14:25:30.123 the range is 00:00:00.123 to 23:59:59.123.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        String beginTime = String.valueOf(calendar.getTimeInMillis());
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        String endTime = String.valueOf(calendar.getTimeInMillis());
        // The request goes out from the constructor, so ctx and callback are assigned above before
        // it.
        loadTrips(beginTime, endTime);
    }

    public void loadTrips(String startTime, String endTime) {
        CrudDao deviceStore = StorageManager.getInstance(ctx).getUserDeviceStore();
        DeviceInfo deviceInfo = (DeviceInfo) deviceStore.findFirst(new DeviceInfo());
        // Without a stored device, no request is sent and the callback hears nothing, not even
        // onTripsEmpty.
        if (deviceInfo == null) return;
        String sim_id = deviceInfo.getSim_id();
        LatestTripCallback tripCallback = new LatestTripCallback(this);
        // The device's sim_id is sent as macid; the bounds are added as beginTime and endTime.
        HashMap<String, String> params = StringUtils.mapOf("method", "getStrokeV3_extend", "macid", sim_id);
        StringUtils.withParams(params, "beginTime", startTime, "endTime", endTime)
                .sendRequest(ctx, "/GetDateServices.asmx/GetDate", true, RequestMethod.GET, Priorities.NORMAL, params, true, false, new app.net.callback.TripCallback(tripCallback, ctx));
    }
}
