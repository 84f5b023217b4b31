/*
 * Turns the two map-layer checkboxes into toggle messages sent through the fragment. The
 * road-condition box sends "Traffic"/"traffic" and the satellite box sends
 * "Satellite"/"satellite", each with the new checked state.
 */
package app.google.map.js;

import android.widget.CompoundButton;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;
import com.calrolix.ffb.common.R;

public class LayerCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final GoogleJsShowMoreDeviceFrag frag;

    public LayerCheckListener(GoogleJsShowMoreDeviceFrag googleJsShowMoreDeviceFrag) {

        this.frag = googleJsShowMoreDeviceFrag;
    }

    @Override
    public void onCheckedChanged(
            CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // A button with any other id matches neither branch and sends nothing.
        if (id == R.id.cb_road_condition) {
            GoogleJsShowMoreDeviceFrag.sendToggleState(this.frag, "Traffic", "traffic", isChecked);
        } else if (id == R.id.cb_satellite) {
            GoogleJsShowMoreDeviceFrag.sendToggleState(this.frag, "Satellite", "satellite", isChecked);
        }
    }
}
