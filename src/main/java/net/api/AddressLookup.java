package net.api;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import java.util.Map;

import app.http.request.HttpClientManager;
import app.login.RawResponseCallback;
import network.callback.TypedCallback;
import util.StringUtils;

/**
 * Calls a platform method that takes no other parameters, e.g. "LoginOut".
 */
public class AddressLookup {

    public static void request(Context context, String method, TypedCallback callback) {
        Map params = StringUtils.mapOf("method", method);
        HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", false, RequestMethod.GET,
                Priorities.NORMAL, params, true, false, new RawResponseCallback(callback, context));
    }
}
