/*
 * Sends GET, form POST and multipart POST requests through one Volley RequestQueue held in a
 * static field. Each request gets a retry policy built from timeoutMs, and results reach a
 * NetworkCallback through a matching pair of listener classes. Only the constructor creates the
 * queue, so one RequestManager must be constructed before any request. Constructing another
 * replaces the shared queue for every instance.
 */
package network.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import network.callback.EventMarker;
import network.callback.NetworkCallback;
import app.http.upload.FileBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:      普通类型请求的管理器
 */
public class RequestManager implements EventMarker{


    /**
     * Initial per-attempt timeout in milliseconds; it is read when each request is built, so a
     * change affects only later requests.
     */
    public int timeoutMs = 30000;
    public static RequestQueue requestQueue;

    /**
     * app需要先调用此构造方法，否则requestQueue为空
     * @param context
     */
    public RequestManager (Context context){
        requestQueue = Volley.newRequestQueue(context);
    }

    public void get(String url, NetworkCallback callback) {
        Request<String> request = new ParsingStringRequest(this, Request.Method.GET, url, new RequestSuccessListener(this, callback, url), new RequestErrorListener(this, callback));
        // Allows 2 retries after the first attempt. With backoff 1.0, each retry's timeout grows
        // by itself, for example 30000, 60000 and 120000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 2, 1.0F));
        requestQueue.add(request);
    }

    public void post(String url, Map<String, Object> paramsMap, NetworkCallback callback) {
        final Map<String, String> params = new HashMap<String, String>();
        // A null map sends no parameters. Entries with a null key or value are skipped and the
        // rest are converted with String.valueOf, so {"page": 2, "q": null} sends only page=2.
        if (paramsMap != null) {
            for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    params.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        Request<String> request = new StringRequest(Request.Method.POST, url, new PlainSuccessListener(this, callback, url), new PlainErrorListener(this, callback)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns the map built above; Volley form-encodes it as the POST body.
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 2, 1.0F));
        requestQueue.add(request);
    }

    public void postMultipart(String url, Map<String, Object> paramsMap, List<FileBody> files, NetworkCallback callback) {
        // The same retry policy as get and post is applied to the multipart request, and results
        // go to the List listener pair.
        Request<String> request = new MultipartRequest(url, paramsMap, files, new ListSuccessListener(this, callback, url), new ListErrorListener(this, callback));
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 2, 1.0F));
        requestQueue.add(request);
    }


}
