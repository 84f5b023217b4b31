/*
 * Main-thread step that writes the seconds string plus two apostrophes into the record's time
 * length and, when the record carries a text view as its object, into that view too.
 */
package chat.voice;

import android.widget.TextView;

import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

public class MsgDurationUpdater implements Runnable {

    public final AllMultimediaRecord.MultimediaRecord record;
    public final String timeLengthSeconds;

    public MsgDurationUpdater(ChatVoiceAdapter adapter,
            AllMultimediaRecord.MultimediaRecord record,
            String timeLengthSeconds) {
        this.record = record;
        this.timeLengthSeconds = timeLengthSeconds;
    }

    @Override
    public void run() {
        // The view comes from the record's object slot, so a record that was never bound to a row
        // only gets its stored value.
        TextView holderView = (TextView) record.getObject();
        record.setTimeLen(timeLengthSeconds + "''");
        if (holderView != null) {
            holderView.setText(timeLengthSeconds + "''");
        }
    }
}
