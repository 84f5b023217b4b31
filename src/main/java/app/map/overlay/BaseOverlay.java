/*
 * Base for Baidu map overlays. It keeps the map, a list of overlay options and a list of overlays
 * already on the map, and leaves building the options to subclasses through buildOptions.
 */
package app.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseOverlay implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    //地图
    public BaiduMap map = null;
    //图层填充物
    public List<OverlayOptions> options = null;
    //图层
    public List<Overlay> overlays = null;

    public BaseOverlay(BaiduMap map) {
        this.map = map;

        // The fields are null when this body runs, so both lists are always created here, empty.
        if (this.options == null) {
            this.options = new ArrayList<>();
        }

        if (this.overlays == null) {
            this.overlays = new ArrayList<>();
        }
    }

    public abstract List<OverlayOptions> buildOptions();
}
