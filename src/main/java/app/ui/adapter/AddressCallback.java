/*
 * Receives the reply to one address lookup started by AlarmMsgAdapter. It writes the address into
 * a row only while that row still shows the same coordinates. Replies that pass this check are
 * also stored in the adapter's shared cache; errors are ignored and leave the row blank.
 */
package app.ui.adapter;

import android.text.TextUtils;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllOfflineStatisticsMsg;

import network.callback.TypedCallback;

public class AddressCallback extends TypedCallback.TypedCallbackAdapter {
    public final AlarmMsgAdapter adapter;
    public final AlarmMsgAdapter.AlarmMsgHolder holder;
    public final AllOfflineStatisticsMsg.OfflineStatisticsMsg msg;

    public AddressCallback(AlarmMsgAdapter adapter, AlarmMsgAdapter.AlarmMsgHolder holder, AllOfflineStatisticsMsg.OfflineStatisticsMsg msg) {
        this.adapter = adapter;
        this.holder = holder;
        this.msg = msg;
    }

    @Override
    public void onSuccess(Object entity) {
        String address = (String) entity;
        // List rows are recycled. If the holder was rebound to another message while the request
        // was pending, its tag holds other coordinates and the reply is dropped, neither cached
        // nor shown.
        if (!TextUtils.isEmpty(address) && holder.addrText.getTag() != null && holder.addrText.getTag().equals(msg.getLat() + "_" + msg.getLng())) {
            adapter.cache.put(msg.getLat() + "_" + msg.getLng(), address);
            holder.addrText.setText(address);
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason, String data) {
    }
}
