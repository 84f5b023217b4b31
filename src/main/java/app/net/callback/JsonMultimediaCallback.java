package app.net.callback;

import app.http.request.HttpClientManager;
import app.http.request.JsonCallback;
import com.calrolix.ffb.libhttpclient.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;
import network.callback.TypedCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds one MultimediaRecord from the first item of the JSON data array. A reply it cannot read
 * reaches the listener as a data error.
 */
public final class JsonMultimediaCallback extends JsonCallback<String> {

    public final TypedCallback listener;

    public JsonMultimediaCallback(TypedCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onData(String tag, String data) {
        String jsonData = (String) data;
        try {
            JSONObject obj = new JSONObject(jsonData);
            // Bad JSON or a missing data array throws here, and the listener then hears of it.
            JSONArray dataArray = obj.getJSONArray("data");
            int length = dataArray.length();

            // With an empty data array, this record is still sent with none of its fields set
            // here.
            AllMultimediaRecord.MultimediaRecord multimediaRecord = new AllMultimediaRecord.MultimediaRecord();

            // only the first entry is used
            if (length>0){
                JSONObject item = dataArray.getJSONObject(0);
                String FileName = item.getString("FileName");
                // Time must be readable as a long. Otherwise getLong throws and an error is sent.
                long Time = item.getLong("Time");
                String id = item.getString("Id");

                multimediaRecord.setAddtime(Time);
                multimediaRecord.setContent(FileName);
                // Every record built here is marked as the user's, with type "0" and not playing.
                multimediaRecord.setUser(true);
                multimediaRecord.setInfoType("0");
                multimediaRecord.setId(id);
                multimediaRecord.setPlaying(false);
            }

            listener.onSuccess(multimediaRecord);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(NetworkReasonEnums.DATA_ERROR, HttpClientManager.getInstance().context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onSuccess(String tag, String id) {
        try {
            JSONObject resultJson = new JSONObject(id);
            JSONArray dataArray = resultJson.getJSONArray("data");
            int length = dataArray.length();

            AllMultimediaRecord.MultimediaRecord multimediaRecord = new AllMultimediaRecord.MultimediaRecord();

            // only the first entry is used
            if (length>0){
                JSONObject item = dataArray.getJSONObject(0);
                String FileName = item.getString("FileName");
                long Time = item.getLong("Time");
                String ids = item.getString("Id");

                multimediaRecord.setAddtime(Time);
                multimediaRecord.setContent(FileName);
                multimediaRecord.setUser(true);
                multimediaRecord.setInfoType("0");
                multimediaRecord.setId(ids);
                multimediaRecord.setPlaying(false);
            }
            listener.onSuccess(multimediaRecord);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(NetworkReasonEnums.DATA_ERROR, HttpClientManager.getInstance().context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        listener.onError(reason, msg);
    }
}
