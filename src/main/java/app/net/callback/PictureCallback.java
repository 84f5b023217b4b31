/*
 * Forwards a parsed picture response to the listener unchanged and relays errors as received.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllPicture;

import network.callback.TypedCallback;
import app.http.request.JsonCallback;

public final class PictureCallback extends JsonCallback<AllPicture> {

    public final TypedCallback listener;
    public final Context context;

    public PictureCallback(TypedCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * The cast adds nothing to the typed parameter. The catch only fires if the listener's own
     * onSuccess throws, after which that listener also receives DATA_ERROR, so it can hear both
     * outcomes for one response.
     */
    @Override
    public void onData(String result, AllPicture mData) {
        AllPicture mAllPicture = (AllPicture) mData;
        try {
            listener.onSuccess(mAllPicture);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
        listener.onError(reason, message);
    }
}
