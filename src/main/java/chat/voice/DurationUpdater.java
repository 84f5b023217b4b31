/*
 * Runnable meant for the main thread: it stores the seconds value with a trailing two-apostrophe
 * mark on the record and, if the record still holds a text view, shows the same text there; for
 * duration "7" both become 7''.
 */
package chat.voice;

import android.widget.TextView;

import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

/**
 * 在主线程更新列表项上的时长文字。
 */
public class DurationUpdater implements Runnable {

    public final AllMultimediaRecord.MultimediaRecord record;
    public final String duration;

    public DurationUpdater(VoiceChatAdapter adapter, AllMultimediaRecord.MultimediaRecord record, String duration) {
        this.record = record;
        this.duration = duration;
    }

    @Override
    public void run() {
        TextView holderView = (TextView) record.getObject();
        record.setTimeLen(duration + "''");
        if (holderView != null) {
            holderView.setText(duration + "''");
        }
    }
}
