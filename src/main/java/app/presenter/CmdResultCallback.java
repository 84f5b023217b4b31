/*
 * Checks each polled command-result reply and decides whether to finish or poll again. On a
 * positive first status it notifies and dismisses the CommandDialog. Otherwise it schedules
 * another poll through the dialog's handler until retryCount exceeds 4, and then reports a
 * timeout.
 */
package app.presenter;

import android.text.TextUtils;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllCmdResults;

import java.util.List;

import network.callback.TypedCallback;

/// <summary>
///     发送指令返回如下结果判断设备是否已响应
/// </summary>
public class CmdResultCallback extends TypedCallback.TypedCallbackAdapter {
    public final CommandDialog presenter;

    public CmdResultCallback(CommandDialog dialog) {
        this.presenter = dialog;
    }


    @Override
    public void onSuccess(Object result) {
        AllCmdResults reqEntity = (AllCmdResults) result;
        List<AllCmdResults.CmdResults> data = reqEntity.getData();
        // Only the first entry is checked; an empty or null list counts as not yet responded.
        if ((data != null) && (data.size() > 0) && data.get(0).getStatus()) {
            // Removing pending message 2 cancels any poll still queued on the handler, so no
            // further request follows a response.
            presenter.handler.removeMessages(2);
            String msg = data.get(0).getResponseMsg();
            // A non-empty response text is shown after the fixed responding strings. When the text
            // is empty, no message is shown at all.
            if (!TextUtils.isEmpty(msg)) {
                msg = presenter.context.getString(R.string.cmd_the_device_has_been_responding)
                        + "\n" + presenter.context.getString(R.string.cmd_responding) + msg;
                presenter.showMessage(presenter.context, msg);
            } else {
                msg = presenter.context.getString(R.string.cmd_the_device_has_been_responding);
            }
            presenter.onResponded();
            presenter.dismissDialog();
            presenter.retryCount = 0;
        } else {
            // This callback only resets retryCount and never increments it. A value of 5 or more
            // ends polling with onTimeout.
            if (presenter.retryCount > 4) {
                presenter.onTimeout();
                presenter.handler.removeMessages(2);
                presenter.retryCount = 0;
                presenter.dismissDialog();
            } else {
                // Message 2 is posted 2500 ms later on the main-looper handler created in
                // CommandDialog.
                presenter.handler.sendEmptyMessageDelayed(2, 2500);
            }
        }
    }

    @Override
    public void onError(NetworkReasonEnums type, String msg) {
        presenter.showMessage(presenter.context, msg);
    }
}
