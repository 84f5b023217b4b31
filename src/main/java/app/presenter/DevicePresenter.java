/*
 * Drives the device screen. It counts down on a handler, loads the stored device record, and
 * fetches detection data for it. The constructor starts the countdown through TimerHandler, which
 * calls refreshDevice when the count reaches zero. refreshDevice queues DeviceInfoLoader, which
 * hands the record to the view through DeviceInfoPostTask. loadCurCode requests detection data
 * whose reply reaches the view through DetectionCallback.
 */
package app.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calrolix.ffb.libcomentity.CmdEntity;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import app.cache.store.StorageManager;
import app.http.request.HttpClientManager;
import app.net.callback.DetectionInfoCallback;
import util.StringUtils;
import network.executor.PriorityExecutorManager;
import app.db.crud.CrudDao;

import java.util.Map;

public class DevicePresenter extends CommandDialog {
    public final Context appContext;
    /**
     * 定时获取数据回调接口
     */
    public final app.callbacks.DetectionCallback view;
    /**
     * The count TimerHandler resets to after it reaches zero, so it sets the gap between
     * refreshes.
     */
    public int countdownMax = 10;//倒计时时间

    public int countdown = 10;

    public Handler timerHandler = new TimerHandler(this);
    public DevicePresenter(Context context, app.callbacks.DetectionCallback callback) {
        super(context);
        this.appContext = context;
        this.view = callback;
        // Starting at 1 makes the first tick reach zero at once, so the device is refreshed as
        // soon as the presenter is built.
        countdown = 1;
        startCountdown();
    }

    public void refreshDevice(boolean force) {
        DeviceInfoLoader deviceInfoLoader = new DeviceInfoLoader(this);
        // Loading happens on the shared pool, and the pool is resumed after the loader is queued.
        PriorityExecutorManager.getDualPool().execute(deviceInfoLoader);
        PriorityExecutorManager.getDualPool().resume();
    }

    public void loadCurCode() {
        final CrudDao<DeviceInfo> userDeviceStore = StorageManager.getInstance(appContext).getUserDeviceStore();
        DeviceInfo deviceInfo = new DeviceInfo();
        DeviceInfo storedInfo = userDeviceStore.findFirst(deviceInfo);
        // Without a stored device there is no sim id to send, so no request is made.
        if(storedInfo == null) {
            return;
        }
        Context context = appContext;
        String simId = storedInfo.getSim_id();
        DetectionCallback detectionCallback = new DetectionCallback(this);
        // The stored sim id is sent as "macid".
        final Map<String, String> params = StringUtils.mapOf("method", "getCurCodeV3", "macid", simId);

        HttpClientManager.getInstance().sendRequest(
                context,
                "/GetDateServices.asmx/GetDate?method",
                true,
                RequestMethod.GET,
                Priorities.NORMAL,
                params,
                true,
                false,
                new DetectionInfoCallback(detectionCallback, context));
    }

    public void startCountdown() {
        // Pending tick messages are removed first, so repeated calls do not start extra countdown
        // loops.
        timerHandler.removeMessages(2);
        Message ms = new Message();
        ms.what = 2;
        // arg1 0 marks this as the first tick, and TimerHandler then refreshes with force true.
        ms.arg1 = 0;
        timerHandler.sendMessage(ms);
    }

    @Override
    public void showCmdResult(CmdEntity cmd, boolean b) {
        // Command results go to the view; the boolean is not passed on.
        view.onCommand(cmd);
    }

    @Override
    public void showResult(Context context, String string, boolean b) {
    }

    @Override
    public void onResponded() {
    }

    @Override
    public void onTimeout() {
    }
}
