/*
 * Loads the next batch of chat records for the two-way voice list off the UI thread and hands them
 * to TwoWayVoiceListUpdateTask on the UI thread.
 */
package app.ui.misc;

import com.calrolix.ffb.cmd.view.act.SendTwoWayVoiceAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

import java.util.List;

public class TwoWayVoiceListLoadTask implements Runnable {
    public final SendTwoWayVoiceAct activity;

    public TwoWayVoiceListLoadTask(SendTwoWayVoiceAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Blocks the calling thread for one second, so this must not run on the UI thread; an
            // interrupt is logged and loading continues.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        final AllMultimediaRecord.MultimediaRecord record = new AllMultimediaRecord.MultimediaRecord();
        // Records are ordered newest Addtime first, with a range string built from the adapter's
        // count and 20, such as "40,20" when 40 rows are shown.
        List records = SendTwoWayVoiceAct.getChatCache(activity).queryByFields(record, null, null, null, "Addtime desc", SendTwoWayVoiceAct.getChatAdapter(activity).getCount() + "," + 20);
        activity.runOnUiThread(new TwoWayVoiceListUpdateTask(this, records));
    }
}
