/*
 * Zoom control listener that forwards zoom in as scaleZoom("+") and zoom out as scaleZoom("-") to
 * the activity.
 */
package app.torlavio.bridge;

import com.calrolix.ffb.baseview.google.view.act.GoogleTorlaVioAct;
import com.calrolix.ffb.libbaidumap.view.ZoomControlView;

public class ZoomControlListener implements ZoomControlView.ZoomOperation {

    public final GoogleTorlaVioAct activity;

    public ZoomControlListener(GoogleTorlaVioAct activity) {
        this.activity = activity;
    }

    @Override
    public void zoomIn() {
        activity.scaleZoom("+");
    }

    @Override
    public void zoomOut() {
        activity.scaleZoom("-");
    }
}
