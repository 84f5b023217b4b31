/*
 * Popup dismiss listener that calls the voice activity's setWindowAlpha with 1.0f and the stored
 * context, so the alpha is set back to 1.0 each time the popup closes.
 */
package app.ui.misc;

import android.app.Activity;
import android.widget.PopupWindow;

import com.calrolix.ffb.cmd.view.act.SendVoiceAct;

public class VoicePopupDismissListener implements PopupWindow.OnDismissListener {
    public final SendVoiceAct activity;
    public final Activity context;

    public VoicePopupDismissListener(SendVoiceAct activity, Activity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1.0f, context);
    }
}
