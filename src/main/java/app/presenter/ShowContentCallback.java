/*
 * Shows a confirmation after a request made for DevicePresenter2. On success the flag chosen at
 * construction picks between the str_cont_shefang_content and str_cont_content messages. Errors
 * show the server's text. The response object is not read.
 */
package app.presenter;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class ShowContentCallback extends TypedCallback.TypedCallbackAdapter {
    public final DevicePresenter2 owner;
    public final boolean useShefang;

    public ShowContentCallback(DevicePresenter2 owner,
                        boolean useShefang) {
        this.owner = owner;
        this.useShefang = useShefang;
    }

    @Override
    public void onSuccess(Object obj) {

        if (useShefang) {
            owner.showMessage(owner.context24, owner.context24.getString(R.string.str_cont_shefang_content));
        } else {
            owner.showMessage(owner.context24, owner.context24.getString(R.string.str_cont_content));
        }
    }

    @Override
    public void onError(NetworkReasonEnums arg1, String result) {
        owner.showMessage(owner.context24, result);
    }
}
