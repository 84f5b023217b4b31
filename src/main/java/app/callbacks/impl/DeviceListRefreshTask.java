/*
 * Reloads the search screen's device list from the local device store. It empties the adapter,
 * queries the store with a freshly built DeviceInfo as the example, appends whatever comes back
 * and redraws the list.
 */
package app.callbacks.impl;

import android.content.Context;

import com.calrolix.ffb.common.view.act.SearchDeviceAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.cache.store.StorageManager;
import app.db.crud.CrudDao;
import app.ui.adapter2.DeviceInfoAdapter;

import java.util.List;

public class DeviceListRefreshTask implements Runnable {
    private final SearchDeviceAct activity;

    public DeviceListRefreshTask(SearchDeviceAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DeviceInfoAdapter adapter = SearchDeviceAct.getDeviceAdapter(activity);
        // Clearing first means an empty query result shows an empty list instead of stale rows.
        adapter.clear();
        Context context = adapter.context;
        StorageManager 存储管理实例 = StorageManager.getInstance(context);
        CrudDao deviceStore = 存储管理实例.getDeviceStore();
        // The new, unfilled DeviceInfo is the query-by-example template; which rows it matches is
        // decided by CrudDao.queryByExample.
        DeviceInfo deviceFilter = new DeviceInfo();
        List<DeviceInfo> deviceList = deviceStore.queryByExample(deviceFilter);
        if (deviceList.size() > 0) {
            adapter.devices.addAll(deviceList);
        }
        // This is called even when nothing was added, so that the cleared state is shown.
        adapter.notifyDataSetChanged();
    }
}
