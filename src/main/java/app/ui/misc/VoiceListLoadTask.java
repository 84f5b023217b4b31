/*
 * Loads the next batch of voice chat records from the activity's record store off the UI thread
 * and passes them to VoiceListUpdateTask on the UI thread.
 */
package app.ui.misc;

import com.calrolix.ffb.cmd.view.act.SendVoiceAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

import java.util.List;

public class VoiceListLoadTask implements Runnable {
    public final SendVoiceAct activity;

    public VoiceListLoadTask(SendVoiceAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Sleeps one second on the calling thread, so it must run off the UI thread; an
            // interrupt is only logged.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        final AllMultimediaRecord.MultimediaRecord record = new AllMultimediaRecord.MultimediaRecord();
        // The range string joins the adapter's current count and 20, such as "20,20" with 20 rows
        // shown; rows come newest Addtime first.
        List records = activity.recordStore.queryByFields(record, null, null, null, "Addtime desc", activity.adapter.getCount() + "," + 20);
        activity.runOnUiThread(new VoiceListUpdateTask(this, records));
    }
}
