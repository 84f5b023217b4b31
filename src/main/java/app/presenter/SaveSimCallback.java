/*
 * Finishes a save for SaveSettingPresenter. On success it shows the save-success string and writes
 * the new user name into the local device-store rows whose sim_id matches the given DeviceInfo. On
 * failure it only shows the error message.
 */
package app.presenter;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import java.util.HashMap;
import java.util.Map;

import app.cache.store.StorageManager;
import network.callback.TypedCallback;

public class SaveSimCallback extends TypedCallback.TypedCallbackAdapter {
    public final SaveSettingPresenter presenter;
    public final String userName;
    public final DeviceInfo deviceInfo;

    public SaveSimCallback(SaveSettingPresenter presenter, String userName, DeviceInfo deviceInfo) {
        this.presenter = presenter;
        this.userName = userName;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void onSuccess(Object data) {
        presenter.showMessage(presenter.ctx, presenter.ctx.getString(R.string.str_save_success));
        // updateFields holds the column to set and whereFields the column to match, so only rows
        // with this sim_id get the new user_name.
        Map<String, Object> updateFields = new HashMap<>();
        Map<String, Object> whereFields = new HashMap<>();
        updateFields.put("user_name", userName);
        whereFields.put("sim_id", deviceInfo.getSim_id());
        // The local copy changes only after the server reported success, so a failed request
        // leaves the stored name unchanged.
        StorageManager.getInstance(presenter.ctx).getUserDeviceStore().updateByMap(updateFields, whereFields);

    }

    @Override
    public void onError(NetworkReasonEnums type, String message) {
        presenter.showMessage(presenter.ctx, message);
    }
}
