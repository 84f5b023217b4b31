/*
 * Long-press handler for ChatVoiceAdapter rows. In selection mode it only consumes the press.
 * Otherwise it toggles the pressed record's choice and the adapter's selection map, as a click
 * does in selection mode, and then asks the adapter to show its popup menu for the row's position.
 * Returning true consumes the long press, so the ordinary click listener is not also called.
 */
package chat.voice;

import android.view.View;

import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

/**
 * 语音消息项的长按监听器。
 *
 * <p>非多选模式下切换选中状态并弹出菜单。</p>
 */
public class VoiceItemLongClickListener implements View.OnLongClickListener {
    public final ChatVoiceAdapter adapter;
    public final ChatVoiceAdapter.ViewHolder holder;
    public final AllMultimediaRecord.MultimediaRecord record;
    public final int position;

    public VoiceItemLongClickListener(ChatVoiceAdapter adapter,
            ChatVoiceAdapter.ViewHolder holder,
            AllMultimediaRecord.MultimediaRecord record,
            int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.record = record;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        if (ChatVoiceAdapter.isSelectMode(adapter)) {
            return true;
        }
        AllMultimediaRecord.MultimediaRecord tag = (AllMultimediaRecord.MultimediaRecord) view.getTag();
        tag.setChoose(!holder.checkBox.isChecked());
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
        if (holder.checkBox.isChecked()) {
            ChatVoiceAdapter.getSelectedRecords(adapter).put(tag.getId(), record);
        } else {
            ChatVoiceAdapter.getSelectedRecords(adapter).remove(tag.getId());
        }
        ChatVoiceAdapter.showPopupMenuOf(adapter, view, position);
        return true;
    }
}
