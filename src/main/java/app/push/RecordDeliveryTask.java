/*
 * Runnable that hands one chat record to an ArrayCallback when run. PushMessageHandler posts it to
 * the main Looper, so accept runs on that thread; both fields are fixed at construction.
 */
package app.push;

import app.callback.ArrayCallback;

import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

/**
 * 记录投递任务
 * 用于在指定线程执行记录回调
 */
public class RecordDeliveryTask implements Runnable {
    public final ArrayCallback callback;
    public final AllMultimediaRecord.MultimediaRecord record;

    public RecordDeliveryTask(PushMessageHandler handler, ArrayCallback callback, AllMultimediaRecord.MultimediaRecord record) {
        this.callback = callback;
        this.record = record;
    }

    @Override
    public void run() {
        this.callback.accept(record);
    }

}
