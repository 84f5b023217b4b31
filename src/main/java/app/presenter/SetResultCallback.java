/*
 * Handles the reply to a settings change. It queues a "set success" message, updates the stored
 * device record when the type is 0, and reports the type and user name to the holder's host.
 * Errors are only shown.
 */
package app.presenter;

import android.os.Message;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import java.util.HashMap;
import java.util.Map;

import app.cache.store.StorageManager;
import network.callback.TypedCallback.TypedCallbackAdapter;
import app.db.crud.CrudDao;

public class SetResultCallback extends TypedCallbackAdapter<String> {
    public final ContextHolder owner;
    /**
     * The setting type that was sent; 0 is the only value that changes the local device store.
     */
    public final int type;
    public final String userName;
    public final DeviceInfo deviceInfo;
    public SetResultCallback(ContextHolder contextHolder, int status, String user, DeviceInfo info) {
        this.owner = contextHolder;
        this.type = status;
        this.userName = user;
        this.deviceInfo = info;
    }

    @Override
    public void onSuccess(String s) {
        String text = owner.context.getString(R.string.set_sucess);
        ((BasePresenter) owner).context = owner.context;
        Message message = new Message();
        message.obj = text;
        owner.messageHandler.sendMessage(message);
        // For type 0 a map with user_name and a map with the device's sim_id are both passed to
        // updateByMap on the device store.
        if(type == 0) {
            Map<String,Object> rule= new HashMap<String, Object>();
            Map<String,Object> target= new HashMap<String, Object>();
            rule.put("user_name", userName);
            target.put("sim_id", deviceInfo.getSim_id());
            final CrudDao<DeviceInfo> userDeviceStore = StorageManager.getInstance(owner.context).getUserDeviceStore();
            userDeviceStore.updateByMap(rule, target);
        }
        // The host is told for every type, after any store update.
        owner.host.onKeyValue(type, userName);
    }

    @Override
    public void onError(NetworkReasonEnums statusCode, String errorMsg) {
        owner.showMessage(owner.context, errorMsg);
    }
}
