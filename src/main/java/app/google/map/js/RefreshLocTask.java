/*
 * Runnable built by LocRequestHandler that acts only on events whose answer is "refreshLoc". It
 * reads the first device from the user device store and passes it to the fragment's onError.
 */
package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.cache.store.StorageManager;
import app.event.ChangeAnswerEvent;

/**
 * 刷新数据
 */
public class RefreshLocTask implements Runnable {
    public final LocRequestHandler handler;
    public final ChangeAnswerEvent event;

    public RefreshLocTask(LocRequestHandler handler, ChangeAnswerEvent changeAnswerEvent) {
        this.handler = handler;
        event = changeAnswerEvent;
    }

    @Override
    public void run() {
        // equals is called on event.answer, so answer must be non-null; any other answer leaves
        // the task with nothing to do.
        if (event.answer.equals("refreshLoc")) {
            DeviceInfo deviceInfo;
            DeviceInfo deviceInfo1 = new DeviceInfo();//构建一个默认查询
            deviceInfo = (DeviceInfo) StorageManager.getInstance(handler.frag.getActivity()).getUserDeviceStore().findFirst(deviceInfo1);
            handler.frag.onError(deviceInfo);
        }
    }
}
