/*
 * Handles the reply to AlarmPresenter.processAlarm. On success it reports the processed row to the
 * view and shows a success text; on failure it shows the error.
 */
package app.presenter;

import android.content.Context;
import android.os.Message;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class DeleteAlarmCallback extends TypedCallback.TypedCallbackAdapter {
    public final AlarmPresenter presenter;
    public final int position;

    public DeleteAlarmCallback(AlarmPresenter alarmPresenter, int position) {
        this.presenter = alarmPresenter;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        // The row index captured when processAlarm was called is passed on unchanged.
        presenter.view.onCount(position);
        Context context = presenter.context;
        String text = context.getString(R.string.str_del_success);
        presenter.context = context;
        Message message = new Message();
        message.obj = text;
        // The success text is posted as the message object to the presenter's messageHandler
        // rather than going through showMessage.
        presenter.messageHandler.sendMessage(message);
    }

    @Override
    public void onError(NetworkReasonEnums type, String msg) {
        presenter.showMessage(presenter.context, msg);
    }
};
