/*
 * Runnable that MultimediaChatPresenter.accept posts to the UI thread; when the results it carries
 * are non-empty, it reloads the chat records without a progress dialog.
 */
package app.chat;

import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

public class HistoryLoadRunnable implements Runnable {
    public final MultimediaChatPresenter presenter;
    public final Object[] result;

    public HistoryLoadRunnable(MultimediaChatPresenter presenter, Object[] result) {
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public void run() {
        Object[] result = this.result;
        if (result != null && result.length > 0) {
            // The first element must be a MultimediaRecord, or this cast throws
            // ClassCastException.
            AllMultimediaRecord.MultimediaRecord r = (AllMultimediaRecord.MultimediaRecord) result[0];
            presenter.loadRecords(false);
        }
    }
}
