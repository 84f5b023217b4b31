/*
 * Handles the reply to loadRecords. Server records are shown first, then merged into the local DAO
 * without duplicates, and then the 20 newest cached records replace the list. On error, the same
 * cached list is shown after a toast, so the screen falls back to stored data.
 */
package app.chat;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

import java.util.List;

import network.callback.TypedCallback;

public class RecordListRefreshCallback extends TypedCallback.TypedCallbackAdapter {
    public final MultimediaChatPresenter presenter;
    public final List records;

    public RecordListRefreshCallback(MultimediaChatPresenter presenter, List records) {
        this.presenter = presenter;
        this.records = records;
    }

    @Override
    public void onSuccess(Object res) {
        List<AllMultimediaRecord.MultimediaRecord> data = (List) ((AllMultimediaRecord) res).getData();
        // The store first gets the raw server list and then the cached list below, so it sees two
        // replaceAll calls per reply.
        presenter.store.replaceAll(data);
        for(AllMultimediaRecord.MultimediaRecord record: data) {
            presenter.recordDao.insertIfNotExists(record);
        }
        // records is the list built in loadRecords, and clearing it drops the one record used for
        // maxTime. For example, 3 new records plus 25 cached give 28 rows, of which the 20 newest
        // are shown.
        records.clear();
        records.addAll(presenter.recordDao.queryByFields(new AllMultimediaRecord.MultimediaRecord(), null,null,null,"Addtime desc","20"));
        presenter.store.replaceAll(records);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String msg) {
        presenter.showToast(presenter.activityContext, msg);
        records.clear();
        records.addAll(presenter.recordDao.queryByFields(new AllMultimediaRecord.MultimediaRecord(), null,null,null,"Addtime desc","20"));
        presenter.store.replaceAll(records);
    }
}
