/*
 * Runnable that hands one multimedia record to an ArrayCallback when it runs. PushMessageHandler
 * posts it to the main looper after a delay.
 */
package app.launch;

import app.callback.ArrayCallback;

import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

public class MultimediaRecordTask implements Runnable {
    public final ArrayCallback callback;
    public final AllMultimediaRecord.MultimediaRecord r;

    public MultimediaRecordTask(PushMessageHandler handler, ArrayCallback callback, AllMultimediaRecord.MultimediaRecord r) {
        this.callback = callback;
        this.r = r;
    }

    @Override
    public void run() {
        callback.accept(r);
    }
}
