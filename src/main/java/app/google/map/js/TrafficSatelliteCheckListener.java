/*
 * Both the traffic and the satellite checkbox use this one listener, which tells them apart by
 * view id and forwards the new checked state to the page as a boolean.
 */
package app.google.map.js;

import android.widget.CompoundButton;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsIndexFrag;
import com.calrolix.ffb.common.R;

/**
 * Toggles the traffic and satellite layers of the map page.
 */
public class TrafficSatelliteCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Parent fragment.
     */
    public final GoogleJsIndexFrag frag;

    /**
     * Constructor.
     * @param frag fragment
     */
    public TrafficSatelliteCheckListener(final GoogleJsIndexFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Ids other than the two checkboxes fall through without any call, so reusing this
        // listener elsewhere has no effect.
        final int cbId = buttonView.getId();
        if (cbId == R.id.cb_road_condition) { // 交通路况
            // The first argument names the page module and the second the key inside it, e.g.
            // checking traffic sends "Traffic" with traffic set to true.
            GoogleJsIndexFrag.forwardJsBoolean(frag, "Traffic", "traffic", isChecked);
        } else if (cbId == R.id.cb_satellite) { // 卫星地图
            GoogleJsIndexFrag.forwardJsBoolean(frag, "Satellite", "satellite", isChecked);
        }

    }

}
