/*
 * Handles the server's answer when the detection screen polls for a command result. A positive
 * first result cancels queued retries, shows the device's response, reports it to the presenter
 * and resets the attempt counter. Otherwise it queues a what-2 message carrying the command on
 * delayHandler, the same code CmdResendHandler handles by incrementing pendingCount and calling
 * checkCmdResult again. This repeats until pendingCount passes 4.
 */
package app.ui.listeners;

import android.os.Message;
import android.text.TextUtils;

import com.calrolix.ffb.baseview.view.act.DetectionAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.CmdEntity;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllCmdResults;
import network.callback.TypedCallback;

import java.util.List;

public class CmdResultCallback extends TypedCallback.TypedCallbackAdapter {
    public final DetectionAct detectionAct;
    public final CmdEntity cmdEntity;

    public CmdResultCallback(final DetectionAct detectionAct, final CmdEntity cmdEntity) {
        this.detectionAct = detectionAct;
        this.cmdEntity = cmdEntity;
    }

    @Override
    public void onSuccess(final Object body) {
        AllCmdResults resp = (AllCmdResults) body;

        // Only the first entry decides the outcome; a null or empty list counts as no response yet
        // and leads to a retry.
        List<AllCmdResults.CmdResults> results = (List) resp.getData();
        if (results != null && results.size() > 0 && results.get(0).getStatus()) {
            // Removing queued what-2 messages cancels a retry that was already scheduled before
            // this success arrived.
            detectionAct.delayHandler.removeMessages(2);
            String response = results.get(0).getResponseMsg();
            String statusText;
            // With a response text the message has two lines, the fixed notice and then the
            // prefixed response; otherwise only the notice is shown.
            if (!TextUtils.isEmpty(response)) {
                statusText = detectionAct.activity
                        .getString(R.string.cmd_the_device_has_been_responding) +
                        "\n" + detectionAct.activity
                        .getString(R.string.cmd_responding) + response;
            } else {
                statusText = detectionAct.activity
                        .getString(R.string.cmd_the_device_has_been_responding);
            }
            detectionAct.presenter.showMessage(detectionAct.activity, statusText);
            detectionAct.presenter.onResponded();
            detectionAct.dismissLoading();
            detectionAct.pendingCount = 0;
        } else {
            // Gives up once more than four retries have been counted, e.g. at pendingCount 5 the
            // failure text is shown and the counter reset instead of polling again.
            if (detectionAct.pendingCount > 4) {
                detectionAct.delayHandler.removeMessages(2);
                detectionAct.presenter.showMessage(detectionAct.activity,
                        detectionAct.getString(R.string.str_test_fail) +
                                "," + detectionAct.getString(R.string.str_please_try_again));
                detectionAct.pendingCount = 0;
                detectionAct.dismissLoading();
                return;
            }
            Message message = new Message();
            message.obj = cmdEntity;
            message.what = 2;
            // The next poll runs in 3 s (3 * 1000 ms), with the same command attached so that the
            // retry re-checks it.
            detectionAct.delayHandler.sendMessageDelayed(message, 3 * 1000);
        }
    }

    @Override
    public void onError(final NetworkReasonEnums reason, final String desc) {
        // A network error only shows its description; no retry is queued and the loading dialog is
        // left open.
        detectionAct.presenter.showMessage(detectionAct.activity, desc);
    }
}
