/*
 * Click handler for one VoiceChatAdapter row. When the check box is visible, the click flips the
 * row's choice and keeps the adapter's selection map in step. Otherwise, for voice items only, it
 * sets the playing background and asks the adapter to play. It then sets the playing flag on the
 * adapter's playingRecord alone, so the next redraw shows just that row as playing.
 */
package chat.voice;

import android.view.View;

import com.calrolix.ffb.cmd.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

/**
 * 单条语音记录的点击监听器。
 * 多选模式下切换选中状态，否则播放语音。
 */
public class VoiceItemClickListener implements View.OnClickListener {

    public final VoiceChatAdapter adapter;
    public final VoiceChatAdapter.ViewHolder holder;
    public final AllMultimediaRecord.MultimediaRecord record;
    public final boolean fromLeft;

    public VoiceItemClickListener(VoiceChatAdapter adapter,
            VoiceChatAdapter.ViewHolder holder,
            AllMultimediaRecord.MultimediaRecord record,
            boolean fromLeft) {
        this.adapter = adapter;
        this.holder = holder;
        this.record = record;
        this.fromLeft = fromLeft;
    }

    @Override
    public void onClick(View clickedView) {
        // This local record comes from the clicked view's tag set in getView and hides the field;
        // the selection map still stores the field captured at bind time.
        AllMultimediaRecord.MultimediaRecord record = (AllMultimediaRecord.MultimediaRecord) clickedView.getTag();
        if (holder.checkBox.getVisibility() == View.VISIBLE) {
            // 多选模式
            record.setChoose(!holder.checkBox.isChecked());
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
            // Tested after the toggle: a checked box adds the record and an unchecked one removes
            // it.
            if (holder.checkBox.isChecked()) {
                VoiceChatAdapter.getSelectedRecords(adapter).put(record.getId(), this.record);
            } else {
                VoiceChatAdapter.getSelectedRecords(adapter).remove(record.getId());
            }
        } else {
            // 播放语音
            if (record.getInfoType().equals("0")) {
                if (fromLeft) {
                    // playVoice casts this background to an AnimationDrawable, so it must be set
                    // before the call.
                    clickedView.setBackgroundResource(R.drawable.playing_rec_voice_from);
                } else {
                    clickedView.setBackgroundResource(R.drawable.playing_rec_voice_to);
                }
                VoiceChatAdapter.playVoiceOf(adapter, record, clickedView);

                // Runs after playVoice, so it reads the playingRecord that call left on the
                // adapter.
                if (adapter.records != null && adapter.records.size() > 0) {
                    for (int i = 0; i < adapter.records.size(); i++) {
                        AllMultimediaRecord.MultimediaRecord r = adapter.records.get(i);
                        if (adapter.playingRecord != null && adapter.playingRecord.getId().equals(r.getId())) {
                            adapter.records.get(i).setPlaying(true);
                        } else {
                            adapter.records.get(i).setPlaying(false); // 不让其他录音也显示播放动画
                        }
                    }
                }
            }
        }
    }
}
