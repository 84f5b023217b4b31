/*
 * Base callback that turns a response body into an object of the type argument a subclass
 * supplies, and passes it to onData.
 */
package app.http.request;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;

import network.callback.AbstractNetworkCallback;

public abstract class JsonCallback<Result> extends AbstractNetworkCallback {

    @Override
    public void onSuccess(String url, String s) {
        // an HTML page instead of JSON drops all pending requests
        if(s.contains("</html>") || s.contains("</body>")){
            HttpClientManager.getInstance().clearRequests();
        }else {
            Gson gson = new Gson();
            // The type comes from the direct generic superclass of the runtime class, so the
            // subclass must extend JsonCallback with a concrete class as its argument.
            Class type = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            Result result = (Result) gson.fromJson(s, type);
            onData(url, result);
        }
    }

    public abstract void onData(String url, Result result);
}
