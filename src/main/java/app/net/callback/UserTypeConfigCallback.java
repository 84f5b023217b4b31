/*
 * Takes a parsed user-type configuration and, when its list of display-parameter entries has any,
 * replaces the rows in the given dao with them. It then reports the first entry to the listener.
 */
package app.net.callback;

import android.content.Context;

import com.calrolix.ffb.libcomentity.UserTypeConfig;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;

import java.util.List;

import network.callback.TypedCallback;
import app.http.request.JsonCallback;
import app.db.crud.CrudDao;

public final class UserTypeConfigCallback extends JsonCallback<UserTypeConfig> {

    /**
     * Store whose rows are replaced wholesale by each non-empty response.
     */
    public final CrudDao dao;
    public final TypedCallback listener;
    public final Context context;

    public UserTypeConfigCallback(CrudDao dao, TypedCallback listener, Context context) {
        this.dao = dao;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onData(String result, UserTypeConfig mData) {
        UserTypeConfig mUserTypeConfig = (UserTypeConfig) mData;
        try {
            List<UserTypeConfig.ShowParameterConfig> list = (List<UserTypeConfig.ShowParameterConfig>) mUserTypeConfig.getData();
            if (list != null && list.size() > 0) {
                //更新数据库
                dao.deleteAll();
                dao.insertAll(list);
            }

            // A null or empty list skips the store update and then throws here, so the listener
            // gets DATA_ERROR and the stored rows stay as they were.
            UserTypeConfig.ShowParameterConfig showParameterConfig1 = list.get(0);
            listener.onSuccess(showParameterConfig1);
            // Clearing happens after insertAll has run and after onSuccess has received the first
            // entry, whose reference stays valid once the list is emptied.
            list.clear();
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
