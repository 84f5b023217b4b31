/*
 * Dispatches messages for the QR scan activity. Code 300 carries a decoded String and code 303 an
 * error String; any other code is ignored.
 */
package app.callbacks.impl;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calrolix.ffb.common.view.act.QRCodeScanAct;

public class ScanHandler extends Handler {
    private final QRCodeScanAct activity;

    public ScanHandler(QRCodeScanAct activity) {
        // The no-argument Handler constructor binds to the current thread's Looper, so this object
        // must be created on a thread that has one, such as the main thread.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 300:
                // The inactivity timer is reset before the feedback and the dispatch, so a
                // successful scan restarts the timeout.
                QRCodeScanAct.getInactivityTimer(activity).reset();
                QRCodeScanAct.playBeepAndVibrate(activity);
                String result = (String) message.obj;
                // The decoded text is passed together with the activity's current scan bitmap.
                QRCodeScanAct.dispatchDecodeResult(activity, result, QRCodeScanAct.getScanBitmap(activity));
                break;
            case 303:
                String errorMsg = (String) message.obj;
                Toast.makeText(activity.getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
                break;
        }
    }
}
