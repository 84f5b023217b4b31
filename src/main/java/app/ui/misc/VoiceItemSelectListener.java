/*
 * Picker selection callback that sends the activity's current command code, with the id of the
 * first selected item, through the voice presenter; the second and third selections are ignored.
 */
package app.ui.misc;

import com.calrolix.ffb.cmd.view.act.SendVoiceAct;
import com.calrolix.ffb.loopview.loopview.BaseContent;

import app.picker.bridge.PickerContentHelper;

public class VoiceItemSelectListener implements PickerContentHelper.ContentSelectedCallback {
    public final SendVoiceAct activity;

    public VoiceItemSelectListener(SendVoiceAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(BaseContent baseContent1, BaseContent baseContent2, BaseContent baseContent3) {
        activity.voicePresenter.sendCommand(activity.cmd.getCmd(), baseContent1.id);
    }
}
