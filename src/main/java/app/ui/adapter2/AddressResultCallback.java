package app.ui.adapter2;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

/**
 * Writes a resolved address into a defence row's address text, unless the row has been bound to
 * another defence since. Errors leave the text unchanged.
 */
public class AddressResultCallback extends TypedCallback.TypedCallbackAdapter {

    public final DefenceAdapter.DefenceViewHolder holder;

    public AddressResultCallback(DefenceAdapter adapter, DefenceAdapter.DefenceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object value) {
        // The result is shown through toString, so it must not be null.
        if (this.holder.addrText.getTag() == this) {
            this.holder.addrText.setText(value.toString());
        }
    }

    @Override
    public void onError(NetworkReasonEnums code, String msg) {}
}
