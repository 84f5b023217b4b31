/*
 * Refreshes an AlbumAdapter when a message with what equal to 1 arrives; every message is then
 * passed on to the base Handler.
 */
package app.ui.adapter;

import android.os.Handler;
import android.os.Message;

public class RefreshHandler extends Handler {
    public final AlbumAdapter adapter;

    public RefreshHandler(AlbumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            adapter.notifyDataSetChanged();
        }

        super.handleMessage(msg);
    }
}
