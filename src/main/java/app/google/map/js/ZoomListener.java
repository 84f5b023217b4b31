/*
 * Turns the zoom control's zoom-in and zoom-out presses into sendScaleZoom calls on the fragment,
 * passing "+" for in and "-" for out.
 */
package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsShowMoreDeviceFrag;
import com.calrolix.ffb.libbaidumap.view.ZoomControlView;

public class ZoomListener implements ZoomControlView.ZoomOperation {
    public final GoogleJsShowMoreDeviceFrag frag;

    public ZoomListener(GoogleJsShowMoreDeviceFrag googleJsShowMoreDeviceFrag) {

        this.frag = googleJsShowMoreDeviceFrag;
    }

    @Override
    public void zoomIn() {
        this.frag.sendScaleZoom("+");
    }

    @Override
    public void zoomOut() {
        this.frag.sendScaleZoom("-");
    }
}
