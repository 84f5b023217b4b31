/*
 * Handles the result of deleting a video for VideoListPresenter: errors are shown as messages, and
 * on success the view receives the deleted position and a delete-success text is posted for
 * display.
 */
package app.presenter;

import android.content.Context;
import android.os.Message;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import network.callback.TypedCallback;

public class DeleteSuccessCallback extends TypedCallback.TypedCallbackAdapter<Object> {
    public final VideoListPresenter owner;
    public final int position;

    public DeleteSuccessCallback(VideoListPresenter owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
        this.owner.showMessage(this.owner.appContext, message);
    }

    @Override
    public void onSuccess(Object result) {
        VideoListPresenter presenter = this.owner;
        // Passes the list position captured at construction; the server result object is not used.
        presenter.view.onVideoCount(this.position);
        Context context = this.owner.appContext;
        String text = context.getString(R.string.str_del_success);
        ((BasePresenter) this.owner).context = context;
        // These steps repeat BasePresenter.showMessage inline: store the context, then post the
        // text as the message object through the owner's handler.
        Message message = new Message();
        message.obj = text;
        this.owner.messageHandler.sendMessage(message);
    }
}
