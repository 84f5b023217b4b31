/*
 * Handler on a given looper. On message 0 it drops any other pending 0 messages and sets the
 * DeviceRequestManager active; all other message codes are ignored.
 */
package app.device.poll;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RefreshHandler extends Handler {

    public final DeviceRequestManager loader;

    public RefreshHandler(DeviceRequestManager loader, Looper looper) {
        super(looper);
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Clearing queued duplicates means several pending 0 messages lead to one
                // setActive call.
                removeMessages(msg.what);
                loader.setActive(true);
                break;
            default:
                break;
        }
    }
}
