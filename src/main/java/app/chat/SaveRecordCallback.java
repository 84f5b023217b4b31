/*
 * Completes the saving of a chat record. The server's copy supplies the add time and id, which are
 * copied onto the local record before it is written to the DAO and to the store; on failure only a
 * toast is shown.
 */
package app.chat;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

import network.callback.TypedCallback;

public class SaveRecordCallback extends TypedCallback.TypedCallbackAdapter {
    public final MultimediaChatPresenter presenter;
    public final AllMultimediaRecord.MultimediaRecord record;

    public SaveRecordCallback(MultimediaChatPresenter presenter, AllMultimediaRecord.MultimediaRecord record) {
        this.presenter = presenter;
        this.record = record;
    }

    @Override
    public void onSuccess(Object res) {
        AllMultimediaRecord.MultimediaRecord saved = (AllMultimediaRecord.MultimediaRecord) res;
        // The local record takes the server values so that the cached row matches the server's id
        // and time.
        record.setAddtime(saved.getAddtime());
        record.setId(saved.getId());
        presenter.recordDao.insert(record);

        presenter.store.save(record);
    }

    @Override
    public void onError(NetworkReasonEnums arg1, String msg) {
        presenter.showToast(presenter.activityContext, msg);
    }
}
