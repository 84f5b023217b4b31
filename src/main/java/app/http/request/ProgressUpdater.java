/*
 * Writes the download percentage into the client's message view on the UI thread. It does so only
 * when a loading dialog exists in the shared array and the client's messageContainer is not null.
 */
package app.http.request;

import android.app.Dialog;
import android.view.View;

public class ProgressUpdater implements Runnable {
    public final DownloadCallback holder;
    public final long bytesDone;
    public final long bytesTotal;

    public ProgressUpdater(DownloadCallback holder, long bytesDone, long bytesTotal) {
        super();
        this.holder = holder;
        this.bytesDone = bytesDone;
        this.bytesTotal = bytesTotal;
    }

    @Override
    public void run() {
        Dialog dialog = holder.dialogs[0];
        if (dialog != null) {
            DownloadTask task = holder.state;
            HttpClientManager manager = task.client;
            View messageContainer = manager.messageContainer;
            if (messageContainer != null) {
                long bytesDone = this.bytesDone;
                // Multiplying before dividing keeps the percentage under integer division: 300 of
                // 1200 bytes gives 30000 / 1200 = 25 rather than 0.
                long progress = 100 * bytesDone / this.bytesTotal;
                DownloadTask task2 = holder.state;
                HttpClientManager manager2 = task2.client;
                String progressText = progress + "%";
                manager2.messageView.setText(progressText);
            }
        }
    }
}
