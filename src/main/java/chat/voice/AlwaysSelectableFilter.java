/*
 * Implements the popup formatter check so that every item index is accepted; the adapter is stored
 * but accept never reads it.
 */
package chat.voice;

import android.view.View;

import app.ui.popup.PopupStyle;

/**
 * 始终返回 true。
 */
public class AlwaysSelectableFilter implements PopupStyle.FormatterBase {
    public final ChatVoiceAdapter adapter;

    public AlwaysSelectableFilter(ChatVoiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean accept(View parent, View popView, int index) {
        return true;
    }
}
