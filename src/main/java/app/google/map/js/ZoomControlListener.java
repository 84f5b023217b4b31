/*
 * Connects the zoom control's buttons to the map page: zooming in forwards "+" and zooming out
 * forwards "-" through the fragment's forwardScaleZoom.
 */
package app.google.map.js;

import com.calrolix.ffb.baseview.google.view.frag.GoogleJsIndexFrag;
import com.calrolix.ffb.libbaidumap.view.ZoomControlView;

public class ZoomControlListener implements ZoomControlView.ZoomOperation {

    /**
     * Parent fragment.
     */
    public final GoogleJsIndexFrag frag;

    /**
     * Constructor.
     * @param frag fragment
     */
    public ZoomControlListener(final GoogleJsIndexFrag frag) {
        this.frag = frag;
    }

    /**
     *  地图放大
     *
     */
    @Override
    public void zoomIn() {
        // A relative step is sent, so the page applies it to its current zoom level.
        GoogleJsIndexFrag.forwardScaleZoom(frag, "+");
    }

    /**
     *  地图缩小
     *
     */
    @Override
    public void zoomOut() {
        GoogleJsIndexFrag.forwardScaleZoom(frag, "-");
    }

}
