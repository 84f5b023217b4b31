/*
 * Device presenter built on CommandDialog that loads the current device's data and follows up on
 * sent commands. In the ENTERPRISE edition the constructor finds the last logged-in user and
 * requests the device binding, whose callback fills the local stores. Other editions call
 * resetRetry at once. queryDevice asks for status or info depending on the edition, and the
 * callbacks deliver the stored DeviceInfo to the LoadCallback view. The overrides adapt the
 * dialog's command flow to that view.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.CmdEntity;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libcomentity.User;

import api.service.AddressLookup;
import app.callbacks.LoadCallback;
import app.cache.store.StorageManager;
import app.db.crud.CrudDao;
import app.db.dao.BaseDao;
import app.device.poll.MapSelector;
import app.http.request.HttpClientManager;
import app.login.LoginHelper;
import app.util.AppConfig;

import java.util.List;

public class DevicePresenter2 extends CommandDialog {
    /**
     * Receives loaded data and the load start and end signals from this presenter and its
     * callbacks.
     */
    public LoadCallback view;
    public final Context context24;
    public User user;
    /**
     * Starts at 5; resetRetry sets it to 1.
     */
    public int retryCount2 = 5;
    public int maxRetry = 5;

    /**
     * What-2 messages sent here go to CountdownHandler; scheduleTimeout and cancelTimeout add and
     * remove them.
     */
    public Handler timeoutHandler = new CountdownHandler(this);

    public DevicePresenter2(Context context, LoadCallback view) {
        super(context);
        new DeviceInfo();
        this.context24 = context;
        this.view = view;
        // Any edition other than ENTERPRISE skips the binding request and triggers the handler
        // straight away through resetRetry.
        if (!AppConfig.edition.equals("ENTERPRISE")) {
            this.resetRetry();
            return;
        }
        // In the ENTERPRISE edition the user comes from the last-login store rather than
        // LoginHelper, and the first row is taken if there is one.
        List<User> users = HttpClientManager.loadLastLogin(context24).queryByFields(new User(),
                null,
                null,
                null, null, null);
        if (users.size() > 0) {
            this.user = users.get(0);
        }
        if (this.user != null) {
            String mapType = MapSelector.mapType;

            CrudDao deviceStore;
            CrudDao snStore;

            deviceStore = StorageManager.getInstance(context24).getDeviceStore();

            snStore = StorageManager.getInstance(context24).getUserDeviceStore();

            // The callback gets both stores so it can compare the bound devices with the stored
            // selection.
            AddressLookup.fetchDeviceBinding(context24, true, user.getUserId(), mapType,new DeviceBindCallback(this,deviceStore,snStore));
        }
    }

    /**
     * querydevice
     */
    public void queryDevice(boolean isNetwork) {
        // In demo mode, when the map type equals MapSelector.baiduType, no query is made.
        if (AppConfig.demoMode) {
            if (MapSelector.mapType.equals(MapSelector.baiduType)) {
                return;
            }
        }
        // Outside the ENTERPRISE edition a missing user or an empty user id skips the status
        // request.
        if (!AppConfig.edition.equals("ENTERPRISE")) {
            user = LoginHelper.getCurrentUser(context24);
            if (user == null) {
                return;
            }

            if (!TextUtils.isEmpty(user.getUserId())) {
                CrudDao deviceStore = StorageManager.getInstance(context24).getUserDeviceStore();
                AddressLookup.fetchDeviceStatus(context24, isNetwork, user.getUserId(), MapSelector.mapType,
                        new DeviceStatusCallback(this, deviceStore));
            }
        } else {
            // In the ENTERPRISE edition the info request needs the sim id of the first device in
            // the user device store, so nothing is sent while that store is empty.
            List<User> users = HttpClientManager.loadLastLogin(context24).queryByFields(new User(),
                    null,
                    null,
                    null, null, null);
            if (users.size() > 0) {
                user = users.get(0);
            }
            if (user != null) {
                CrudDao deviceStore = StorageManager.getInstance(context24).getUserDeviceStore();
                BaseDao<DeviceInfo> dao = (BaseDao<DeviceInfo>) deviceStore;
                DeviceInfo info = dao.findFirst(new DeviceInfo());
                if (info != null) {
                    String mapType = MapSelector.mapType;
                    AddressLookup.fetchDeviceInfo(context24, isNetwork, user.getUserId(), info.getSim_id(), mapType, new DeviceInfoCallback(this, deviceStore));
                }
            }
        }
    }

    @Override
    public void onTimeout() {
        showMessage(context24, context24.getString(R.string.com_device_not_responding));
    }

    @Override
    public void onResponded() {
        showMessage(context24, context24.getString(R.string.cmd_the_device_has_been_responding));
    }

    // Removes pending messages of the timeout handler
    public void cancelTimeout() {
        timeoutHandler.removeMessages(2);
    }

    /**
     * Sets the count to 1 and sends an immediate handler message. Both the constructor and
     * DeviceBindCallback call it.
     */
    public void resetRetry() {
        this.retryCount2 = 1;
        scheduleTimeout();

        return;
    }

    // Replaces any pending message with an immediate one
    public void scheduleTimeout() {
        // Removing pending messages first leaves at most this one message waiting.
        timeoutHandler.removeMessages(2);

        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 0;
        timeoutHandler.sendMessage(msg);
    }

    @Override
    public void showCmdResult(CmdEntity entity, boolean waitForResponse) {
        // While waiting, shows a progress dialog that can't be cancelled and posts a what-2
        // message to the inherited handler after 3000 ms. TimeoutHandler, for one, answers such a
        // message by fetching the command result.
        if (waitForResponse) {
            String msg = context24.getString(R.string.com_waiting_for_device_response);

            this.dialog = HttpClientManager.getInstance().showProgressWithMessage((Activity) context, msg);
            // showProgressWithMessage may return null, so the listeners are set only on a real
            // dialog.
            if (this.dialog != null) {
                this.dialog.setCancelable(false);
                this.dialog.setOnDismissListener(new DialogDismissListener(this));
                this.dialog.setOnKeyListener(keyListener);
            }
            Message message = new Message();
            message.what = 2;
            this.handler.sendMessageDelayed(message, 3000L);
        }

        // A ZYLCENTRALCOMMAND command whose param contains "01" only signals load start. Any other
        // command is followed by a ZYLPARAM command to the first stored device, and its reply is
        // ignored.
        if (entity.getCmd().contains("ZYLCENTRALCOMMAND") && entity.getParam().contains("01")) {
            view.onLoadStart();
        } else {
            CrudDao deviceStore = StorageManager.getInstance(context24).getUserDeviceStore();
            BaseDao<DeviceInfo> dao = (BaseDao<DeviceInfo>) deviceStore;
            DeviceInfo devInfo = dao.findFirst(new DeviceInfo());
            if (devInfo != null) {
                CmdEntity param = new CmdEntity(devInfo.getSim_id(), "ZYLPARAM", "", "", "");
                AddressLookup.sendCommand(context24, true, param, new EmptyCallback(this));
            }
        }
    }

    /**
     * Ignores the message and the flag and only ends the view's load state, so CmdSendCallback's
     * result text is not shown here.
     */
    @Override
    public void showResult(Context context, String result, boolean dismiss) {
        view.onLoadEnd();
    }
}
