/*
 * Reads a JSON response carrying a success flag and a data array of string lists. It reports a
 * list holding at most one map, whose keys are the strings of the first inner list, each mapped to
 * "0". onData and onSuccess do the same work, and parse errors become DATA_ERROR.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import network.callback.TypedCallback;
import app.http.request.JsonCallback;

public final class MapListCallback extends JsonCallback<String> {

    public final TypedCallback listener;
    public final Context context;

    public MapListCallback(TypedCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * When success is false, nothing is reported to the listener. When the key is missing,
     * getBoolean throws and the catch sends DATA_ERROR.
     */
    @Override
    public void onData(String result, String mData) {
        String mString = (String) mData;
        try {
            JSONObject jsonObject = new JSONObject(mString);
            if (jsonObject.getBoolean("success")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                List<HashMap<String, String>> all = new ArrayList<>();
                // A data array holding only a null serialises as "[null]" and yields an empty list
                // on success instead of being parsed.
                if (!jsonArray.toString().equals("[null]")) {
                    String result_array = jsonArray.toString();
                    Gson gson = new Gson();

                    // Gson reads the array through StringListTypeToken, and only arrayList.get(0)
                    // is used. So [["a","b","a"],["c"]] gives one map {a=0, b=0}: the duplicate
                    // key collapses and the second list is ignored.
                    List<List<String>> arrayList = gson.fromJson(result_array, new StringListTypeToken().getType());
                    if (arrayList.size() > 0) {
                        List<String> arrayList1 = arrayList.get(0);
                        HashMap<String, String> has = new HashMap<>();

                        for (String temp : arrayList1) {
                            has.put(temp, "0");
                        }
                        all.add(has);
                    }
                }
                // An empty data array gives no inner list, so the listener still gets an empty
                // list.
                listener.onSuccess(all);
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
        }
    }

    /**
     * Same parsing as onData, applied to the string argument.
     */
    @Override
    public void onSuccess(String result, String mString) {
        try {
            JSONObject jsonObject = new JSONObject(mString);
            if (jsonObject.getBoolean("success")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                List<HashMap<String, String>> all = new ArrayList<>();
                if (!jsonArray.toString().equals("[null]")) {
                    String result_array = jsonArray.toString();
                    Gson gson = new Gson();

                    List<List<String>> arrayList = gson.fromJson(result_array, new StringListTypeToken().getType());
                    if (arrayList.size() > 0) {
                        List<String> arrayList1 = arrayList.get(0);
                        HashMap<String, String> has = new HashMap<>();

                        for (String temp : arrayList1) {
                            has.put(temp, "0");
                        }
                        all.add(has);
                    }
                }
                listener.onSuccess(all);
            }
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
