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
        GoogleJsShowMoreDeviceFrag.sendZoomOperation(this.frag, "+");
    }

    @Override
    public void zoomOut() {
        GoogleJsShowMoreDeviceFrag.sendZoomOperation(this.frag, "-");
    }
}
