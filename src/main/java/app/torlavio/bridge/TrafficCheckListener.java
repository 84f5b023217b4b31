/*
 * Switch listener that turns map layers on or off. The button id picks the layer, and the checked
 * state is passed to triggerLayer.
 */
package app.torlavio.bridge;

import android.widget.CompoundButton;

import com.calrolix.ffb.baseview.google.view.act.GoogleTorlaVioAct;
import com.calrolix.ffb.common.R;

public class TrafficCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final GoogleTorlaVioAct activity;

    public TrafficCheckListener(GoogleTorlaVioAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int buttonId = buttonView.getId();
        // Road condition maps to the "Traffic"/"traffic" pair and satellite to
        // "Satellite"/"satellite". Buttons with any other id are ignored.
        if (buttonId == R.id.cb_road_condition) {
            GoogleTorlaVioAct.triggerLayer(activity, "Traffic", "traffic", isChecked);
        } else if (buttonId == R.id.cb_satellite) {
            GoogleTorlaVioAct.triggerLayer(activity, "Satellite", "satellite", isChecked);
        }
    }
}
