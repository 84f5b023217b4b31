/*
 * Handles the reply to the voice-history request: it takes the returned records, keeps those whose
 * add time falls on the same day as the requested timestamp, and passes that list to the loader's
 * listener. On error it shows the server message as a toast instead.
 */
package app.chat;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

import network.callback.TypedCallback;
import f.e.b.timepicker.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class HistoryFilterCallback extends TypedCallback.TypedCallbackAdapter {
    public final VoiceHistoryLoader loader;
    public final long timestamp;

    public HistoryFilterCallback(VoiceHistoryLoader loader, long timestamp) {
        this.loader = loader;
        this.timestamp = timestamp;
    }

    @Override
    public void onSuccess(Object res) {
        if(res == null) {
            return;
        }
        // The cast assumes the response is an AllMultimediaRecord whose data is non-null; a reply
        // with no matching record still reaches the listener as an empty list.
        List<AllMultimediaRecord.MultimediaRecord> data = (List) ((AllMultimediaRecord) res).getData();
        List<AllMultimediaRecord.MultimediaRecord> filtered = new ArrayList<>();
        // keep only the records added on the same day as the requested time
        for(AllMultimediaRecord.MultimediaRecord record: data) {
            if(DateUtils2.getInstance().isSameDay(timestamp, record.getAddtime())) {
                filtered.add(record);
            }
        }
        loader.listener.onRecordsLoaded(filtered);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        // On error the listener is not called, so the caller only gets the toast.
        loader.showToast(loader.context, msg);
    }
}
