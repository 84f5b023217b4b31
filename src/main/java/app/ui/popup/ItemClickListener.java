/*
 * Handles a tap on one row of the voice message popup menu. Each row gets its own listener holding
 * its row position, and all rows share one PopupStyle for the adapter, item index and window. Row
 * 0 deletes the record the menu was opened on. Any other row switches the list into multi-select
 * mode and posts an event. The popup is then closed.
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import chat.voice.AlwaysSelectableFilter;
import chat.voice.ChatVoiceAdapter;

import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

import com.calrolix.ffb.cmd.view.act.SendVoiceAct;

/**
 * 列表项点击监听器
 * 处理菜单项的点击事件
 */
public class ItemClickListener implements View.OnClickListener {
    public final PopupStyle popupStyle;
    public final int position;

    public ItemClickListener(PopupStyle popupStyle, int position) {
        this.popupStyle = popupStyle;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
//        语音消息菜单
        if (popupStyle.adapter != null) {
            View anchorView = popupStyle.anchorView;
            int index = popupStyle.itemIndex;
            int positio = position;
            // Throws ClassCastException if the adapter is any FormatterBase other than
            // AlwaysSelectableFilter.
            AlwaysSelectableFilter filter = (AlwaysSelectableFilter) popupStyle.adapter;
            if (positio == 0) {
                // 删除: the pressed item goes into the selection and the bulk delete runs.
                AllMultimediaRecord.MultimediaRecord item = filter.adapter.records.get(index);
                // Keyed by record id, so putting the same record twice leaves a single entry.
                filter.adapter.chooseContents.put(item.getId(), item);
                filter.adapter.deleteChooseMultimediaRecord();
            } else {
                // 进入语音多选模式并通知发送语音页面
                filter.adapter.isModifyMode = true;
                filter.adapter.notifyDataSetChanged();
                ChangeAnswerEvent event = new ChangeAnswerEvent();
                // Receivers must match the exact string: the SendVoiceAct class name with
                // notifyChooseMoreVoice appended.
                event.answer = SendVoiceAct.class.getName() + "notifyChooseMoreVoice";
                EventBus.getInstance().post(event);
            }
            Context context = popupStyle.context;
            // Skips dismissal only when the context is a finishing Activity; non-Activity contexts
            // always dismiss.
            if (!(context instanceof Activity)
                    || !((Activity) context).isFinishing()) {
                PopupWindow popupWindow = popupStyle.popupWindow;
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupStyle.popupWindow.dismiss();
                }
            }
        }
    }
}
