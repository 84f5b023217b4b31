/*
 * Passes a parsed AllMultimediaRecord reply to a TypedCallback as a success and relays onError
 * with reason and message unchanged. Should the listener's onSuccess throw, the trace is printed
 * and the listener is then sent DATA_ERROR with the localized format-error string.
 */
package app.net.callback;

import android.content.Context;

import app.http.request.JsonCallback;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;
import network.callback.TypedCallback;

public final class MultimediaRecordCallback2 extends JsonCallback<AllMultimediaRecord> {

    public final TypedCallback listener;
    /**
     * Needed only for that getString call in the catch block.
     */
    public final Context context;

    public MultimediaRecordCallback2(TypedCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onData(String tag, AllMultimediaRecord data) {
        AllMultimediaRecord allMultimediaRecord = (AllMultimediaRecord) data;
        try {
            listener.onSuccess(allMultimediaRecord);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        listener.onError(reason, msg);
    }
}
