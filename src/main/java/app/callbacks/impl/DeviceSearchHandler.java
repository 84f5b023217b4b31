/*
 * Runs the fuzzy device search for the search activity. A message with code 0 carries the typed
 * text. When the presenter has a user with a non-empty id and the text has at least two
 * characters, the handler signals the start of the action and sends a GET request. The reply goes
 * to DeviceListCallback, which wraps a RefreshCallback2 bound to the search presenter. The Handler
 * is bound to the Looper passed in, so handleMessage runs on that looper's thread.
 */
package app.callbacks.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.calrolix.ffb.common.view.act.SearchDeviceAct;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import app.device.poll.MapSelector;
import app.net.callback.DeviceListCallback;
import app.presenter.RefreshCallback2;
import app.presenter.CurrentUserHolder;

import util.StringUtils;

import java.util.HashMap;

public class DeviceSearchHandler extends Handler {
    private final SearchDeviceAct activity;

    public DeviceSearchHandler(SearchDeviceAct activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // This drops any code-0 messages still queued, so an older pending search cannot
                // run after this one.
                removeMessages(0);
                // msg.obj must be a non-null String; DeviceSearchTextWatcher puts the current text
                // there.
                String searchText = (String) msg.obj;
                CurrentUserHolder presenter = SearchDeviceAct.getSearchPresenter(activity);
                User user = presenter.user;
                if (user != null) {
                    boolean empty = TextUtils.isEmpty(user.getUserId());
                    // Example: the text "a" sends nothing and "ab" sends a request; an empty user
                    // id also skips the search.
                    if (!empty && searchText.length() >= 2) {
                        // This is called only when a request is actually sent; skipped searches
                        // produce no start signal.
                        presenter.view.onActionStart();
                        Context context = presenter.context22;
                        String userId = presenter.user.getUserId();
                        String mapType = MapSelector.mapType;
                        RefreshCallback2 callback = new RefreshCallback2(presenter);
                        // The base parameters are method=FuzzySearchForapp and custid from the
                        // user id; mapType and param, which carries the search text, are added
                        // below.
                        HashMap<String, String> params = StringUtils.mapOf("method", "FuzzySearchForapp", "custid", userId);
                        String servicePrefix = "/GetDateServices.asmx/GetDate";
                        boolean useCompression = false;
                        RequestMethod requestMethod = RequestMethod.GET;
                        Priorities priorities = Priorities.NORMAL;
                        boolean asBytes = true;
                        boolean useAesm = false;
                        // The server reply flows through DeviceListCallback into RefreshCallback2,
                        // which holds the presenter.
                        DeviceListCallback httpCallback = new DeviceListCallback(context, callback);
                        // The flags are passed by position and must keep sendRequest's parameter
                        // order.
                        StringUtils.putParams(params, "mapType", mapType, "param", searchText)
                                .sendRequest(context, servicePrefix, useCompression, requestMethod, priorities, params, asBytes, useAesm, httpCallback);
                    }
                }
                break;
        }
    }
}
