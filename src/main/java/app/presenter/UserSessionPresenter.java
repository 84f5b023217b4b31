/*
 * Looks up the current user's device on the server and then reports the locally stored device.
 * syncUserDevice picks one of two paths by AppConfig.edition. For ENTERPRISE it takes the first
 * user from the last-login store and queries by that user's id and the stored device's sim_id.
 * Otherwise it takes LoginHelper's current user and queries devices by user id. Both paths end in
 * a callback that reads the first stored DeviceInfo and passes it to the ValueCallback, and in
 * demo mode a countdown is posted to the handler.
 */
package app.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libcomentity.User;

import java.util.List;

import api.device.AddressLookup;
import app.cache.store.StorageManager;
import app.callbacks.ValueCallback;
import app.common.DebugLog;
import app.db.crud.CrudDao;
import app.device.poll.MapSelector;
import app.http.request.HttpClientManager;
import app.login.LoginHelper;
import app.util.AppConfig;

public class UserSessionPresenter extends BasePresenter {
    public final Context ctx;
    public User user;
    public Handler handler;
    /**
     * Both counters start at 10 in the constructor; startCountdown sets countdown to 1.
     */
    public int countdown;
    public int countdownMax;
    public ValueCallback callback;

    public UserSessionPresenter(Context context, ValueCallback callback) {
        countdown = 10;
        countdownMax = 10;
        // Created on the constructing thread, which needs a Looper, and before startCountdown
        // below can post to it.
        handler = new CountdownTickHandler(this);
        this.ctx = context;
        this.context = context;
        this.callback = callback;

        // Only demo mode starts the countdown; otherwise this class never posts to the handler.
        if (AppConfig.demoMode) {
            startCountdown();
        }
    }

    public void stopCountdown() {
        // Outside demo mode nothing was posted, so there is nothing to remove.
        if (!AppConfig.demoMode) return;
        handler.removeMessages(2);
    }

    public void startCountdown() {
        // countdown becomes 1 even when demo mode is off and the method returns early.
        countdown = 1;
        if (!AppConfig.demoMode) return;
        // Clears earlier queued what-2 messages before the new one is sent.
        handler.removeMessages(2);
        Message message = new Message();
        message.what = 2;
        // arg1 0 marks the first message; what 2 is the code stopCountdown removes.
        message.arg1 = 0;
        handler.sendMessage(message);
    }

    public void syncUserDevice(boolean showLoading) {
        if (AppConfig.edition.equals("ENTERPRISE")) {
            boolean debugEnabled = DebugLog.debugEnabled;
            CrudDao loginStore = HttpClientManager.loadLastLogin(ctx);
            User userQuery = new User();
            List<User> users = loginStore.queryByFields(userQuery, null, null, null, null, null);
            // Only the first user is used; if none is returned, user keeps its earlier value,
            // which may be from a previous call.
            if (users.size() > 0) {
                user = users.get(0);
            }
            if (user != null) {
                CrudDao deviceStore = StorageManager.getInstance(ctx).getUserDeviceStore();
                DeviceInfo deviceInfo = (DeviceInfo) deviceStore.findFirst(new DeviceInfo());
                // With no user or no stored device, no request is sent and the callback is not
                // called.
                if (deviceInfo != null) {
                    String mapType = MapSelector.mapType;
                    AddressLookup.queryDeviceBySim(ctx, showLoading, user.getUserId(), deviceInfo.getSim_id(), mapType, new EnterpriseDeviceCallback(this, deviceStore));
                }
            }
        } else {
            boolean debugEnabled = DebugLog.debugEnabled;
            user = LoginHelper.getCurrentUser(ctx);
            // TextUtils.isEmpty treats a null or empty user id alike, and either skips the
            // request.
            if (user != null && !TextUtils.isEmpty(user.getUserId())) {
                CrudDao deviceStore = StorageManager.getInstance(ctx).getUserDeviceStore();
                String mapType = MapSelector.mapType;
                // Unlike the enterprise path, this one needs no stored device beforehand, but
                // PersonalDeviceCallback reports only a device found in the store after success.
                AddressLookup.queryDevicesByUser(ctx, showLoading, user.getUserId(), mapType, new PersonalDeviceCallback(this, deviceStore));
            }
        }
    }
}
