/*
 * Hands a parsed service-provider response to the listener as is and passes errors through with
 * their reason and message.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllServiceProviderInfo;

import network.callback.TypedCallback;
import app.http.request.JsonCallback;

public final class ServiceProviderCallback extends JsonCallback<AllServiceProviderInfo> {

    public final TypedCallback listener;
    public final Context context;

    public ServiceProviderCallback(TypedCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * No checks run on the data, so null reaches onSuccess. The catch handles only exceptions
     * thrown by the listener, which then also gets DATA_ERROR.
     */
    @Override
    public void onData(String result, AllServiceProviderInfo mData) {

        AllServiceProviderInfo mData1 = (AllServiceProviderInfo) mData;
        try {
            listener.onSuccess(mData1);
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
