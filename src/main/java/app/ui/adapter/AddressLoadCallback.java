/*
 * Handles the reply to an asynchronous address lookup for one stay record. A successful, non-empty
 * address is cached in the adapter under the record's "lat_lng" key and shown in the row. Errors
 * leave the row unchanged.
 */
package app.ui.adapter;

import android.text.TextUtils;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllStayForATimeMsg;

import network.callback.TypedCallback;

public class AddressLoadCallback extends TypedCallback.TypedCallbackAdapter<String> {
    public final AllStayForATimeMsg.StayForATimeMsg owner;
    public final StayForATimeAdapter msg;
    public final StayForATimeAdapter.StayViewHolder stayViewHolder;

    public AddressLoadCallback(StayForATimeAdapter stayForATimeAdapter, StayForATimeAdapter.StayViewHolder stayViewHolder, AllStayForATimeMsg.StayForATimeMsg stayForATimeMsg) {
        this.msg=stayForATimeAdapter;
        this.stayViewHolder=stayViewHolder;
        this.owner=stayForATimeMsg;
    }

    @Override
    public void onSuccess(String obj) {
        // The address view's tag holds the key of the record the row shows now. A recycled row
        // that has been rebound to another record carries a different tag, so a late reply is
        // dropped.
        if (!TextUtils.isEmpty(obj) && this.stayViewHolder.addressText.getTag() != null && this.stayViewHolder.addressText.getTag().equals(this.owner.getLat() + "_" + this.owner.getLng())) {
            this.msg.addressCache.put(this.owner.getLat() + "_" + this.owner.getLng(), obj);
            this.stayViewHolder.addressText.setText(obj);
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
    }
}
