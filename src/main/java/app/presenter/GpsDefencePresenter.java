/*
 * Loads the balance and a tracked device's defence settings as soon as it is constructed, and can
 * change that device's speed limit. The device is the first DeviceInfo row in the local
 * user-device store; without one, defence is neither fetched nor changed. GpsDefenceCallback and
 * SpeedLimitCallback write gpsDefence and notify the BalanceOrDefenceCallback. The inherited
 * balance load reports through onBalanceLoaded.
 */
package app.presenter;

import android.content.Context;

import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import com.calrolix.ffb.libhttpserverapi.entity.AllBalance;
import com.calrolix.ffb.libhttpserverapi.entity.AllGpsUserDefence;

import java.util.Map;

import app.cache.store.StorageManager;
import app.callbacks.BalanceOrDefenceCallback;
import app.db.crud.CrudDao;
import app.device.poll.MapSelector;
import util.StringUtils;
import app.http.request.HttpClientManager;
import app.net.callback.GpsUserDefenceCallback;
import app.net.callback.ResponseStringCallback;

// 获取设防
public class GpsDefencePresenter extends BalanceFetcher {

    /**
     * Last known defence settings; stays null until the fetch succeeds or a speed limit is set.
     */
    public AllGpsUserDefence.GpsUserDefence gpsDefence;
    public final Context context39;
    public final BalanceOrDefenceCallback callback;

    public GpsDefencePresenter(Context context, BalanceOrDefenceCallback callback){
        this.context39 = context;
        this.callback = callback;

        // The balance is requested whether or not a device is stored.
        loadBalance(context);
        StorageManager storage = StorageManager.getInstance(context39);
        CrudDao<DeviceInfo> db = storage.getUserDeviceStore();
        DeviceInfo deviceInfo = (DeviceInfo) db.findFirst(new DeviceInfo());
        if (deviceInfo != null) {
            String mapType = MapSelector.mapType;//获取地图类型
            Context ctx = context39;
            String macId = deviceInfo.getSim_id();
            GpsDefenceCallback defenceCallback = new GpsDefenceCallback(this);
            Map map = StringUtils.toMap("method", "GetGpsUserDefence", "macid", macId);
            map.put("mapType", mapType);
            HttpClientManager.getInstance().sendRequest(ctx, "/GetDateServices.asmx/GetDate", true, RequestMethod.GET, Priorities.NORMAL, map, true, false, new GpsUserDefenceCallback(defenceCallback, ctx));
        }
    }


    @Override
    public void onBalanceLoaded(AllBalance.Balance bal) {
        callback.onBalance(bal);
    }

    public void setSpeedLimit(String value) {

        StorageManager storage = StorageManager.getInstance(context39);
        CrudDao<DeviceInfo> db = storage.getUserDeviceStore();
        DeviceInfo deviceInfo = (DeviceInfo) db.findFirst(new DeviceInfo());
        // With no stored device, no request is sent and the view gets no callback.
        if (deviceInfo == null) return;

        Context context = context39;
        String macId = deviceInfo.getSim_id();
        // The raw value is carried by the callback so it can be stored in gpsDefence once the
        // server accepts it.
        SpeedLimitCallback speedLimitCallback = new SpeedLimitCallback(this, value);
        Map map = StringUtils.toMap("method", "SetGpsUserSpeedLimit");
        map.put("speedLimit", StringUtils.joinValues(macId, "", map, "macid", value).append("").toString());
        HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", true, RequestMethod.GET, Priorities.NORMAL, map, true, false,
                new ResponseStringCallback(speedLimitCallback, context));
    }


}
