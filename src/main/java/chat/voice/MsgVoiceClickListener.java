/*
 * Click handler for one voice row of the chat adapter. When the row's check box is visible, a
 * click toggles the row's choice and adds the record to, or removes it from, the adapter's
 * selection map, keyed by id. Otherwise, for a voice item with info type "0", it switches the
 * bubble to the playing background and starts playback through the adapter. It then marks only the
 * record whose id matches the adapter's media item as playing.
 */
package chat.voice;

import android.view.View;

import com.calrolix.ffb.cmd.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

public class MsgVoiceClickListener implements View.OnClickListener {

    public final ChatVoiceAdapter adapter;
    public final ChatVoiceAdapter.ViewHolder holder;
    public final AllMultimediaRecord.MultimediaRecord record;
    public final boolean isSend;

    public MsgVoiceClickListener(ChatVoiceAdapter adapter,
            ChatVoiceAdapter.ViewHolder holder,
            AllMultimediaRecord.MultimediaRecord record,
            boolean isSend) {
        this.adapter = adapter;
        this.holder = holder;
        this.record = record;
        this.isSend = isSend;
    }

    @Override
    public void onClick(View view) {
        AllMultimediaRecord.MultimediaRecord tag = (AllMultimediaRecord.MultimediaRecord) view.getTag();
        if (holder.checkBox.getVisibility() == View.VISIBLE) {//如果正常显示
            // The record flag and the box both take the negation of the box state read before the
            // toggle, so the two stay equal.
            tag.setChoose(!holder.checkBox.isChecked());
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
            // Tested after the toggle, so a newly checked row is added and an unchecked one is
            // removed.
            if (holder.checkBox.isChecked())
                ChatVoiceAdapter.getSelectedRecords(adapter).put(tag.getId(), record);
            else
                ChatVoiceAdapter.getSelectedRecords(adapter).remove(tag.getId());
        } else {//语音按钮点击
            // Non-voice rows ignore a click outside selection mode.
            if (tag.getInfoType().equals("0")) {//如果是语音点击语音播放
                // isSend picks the playing background: true gives the 'from' variant and false
                // gives the 'to' variant.
                if (isSend) {
                    view.setBackgroundResource(R.drawable.playing_rec_voice_from);
                } else {
                    view.setBackgroundResource(R.drawable.playing_rec_voice_to);
                }

                // Playback is started before the loop below, so the loop reads the adapter's media
                // item as it stands after this call.
                ChatVoiceAdapter.playVoiceOf(adapter, tag, view);
                // Only the record matching mediaItem keeps its playing flag, so a single row
                // animates when the list is redrawn.
                if (adapter.records != null && adapter.records.size() > 0) {
                    for (int i = 0; i < adapter.records.size(); i++) {
                        AllMultimediaRecord.MultimediaRecord multimediaRecord = adapter.records
                                .get(i);
                        if (adapter.mediaItem != null
                                && adapter.mediaItem.getId().equals(
                                multimediaRecord.getId())) {
                            adapter.records.get(i).setPlaying(true);
                        } else {
                            adapter.records.get(i).setPlaying(false); //不让改变其他录音也有动画
                        }
                    }
                }
            }
        }
    }
}
