/*
 * Receives an asynchronously geocoded address for one alarm row. It writes the address to the row
 * and to the adapter's LRU cache only if the row still shows the same coordinates.
 */
package app.ui.adapter;

import android.text.TextUtils;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllTheLatestAlarmMsg;

import network.callback.TypedCallback;

public class AlarmGeocodeCallback extends TypedCallback.TypedCallbackAdapter<String> {
    public final TheLatestAlarmAdapter.AlarmViewHolder holder;
    public final AllTheLatestAlarmMsg.TheLatestAlarmMsg alarm;
    public final TheLatestAlarmAdapter adapter;

    public AlarmGeocodeCallback(TheLatestAlarmAdapter adapter, TheLatestAlarmAdapter.AlarmViewHolder alarmViewHolder, AllTheLatestAlarmMsg.TheLatestAlarmMsg alarm) {
        super();
        this.adapter = adapter;
        this.holder = alarmViewHolder;
        this.alarm = alarm;
    }

    @Override
    public void onSuccess(String address) {
        // Rows are recycled while lookups run, and getView tags the view with the lat_lon of its
        // current alarm. A late reply for an alarm that has scrolled away is dropped instead of
        // overwriting another row. Empty results are neither shown nor cached.
        if (!TextUtils.isEmpty(address)
                && this.holder.addressText.getTag() != null
                && this.holder.addressText.getTag().equals(alarm.getLat() + "_" + alarm.getLon())) {
            this.adapter.addressCache.put(alarm.getLat() + "_" + alarm.getLon(), address);
            this.holder.addressText.setText(address);
        }
    }

    /**
     * On failure the address text stays empty and nothing is cached, so the next bind tries again.
     */
    @Override
    public void onError(NetworkReasonEnums reason, String message) {
    }
}
