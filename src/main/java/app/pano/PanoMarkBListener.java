/*
 * Shows a short toast when the panorama's image marker B is tapped. The held activity serves only
 * as the toast context.
 */
package app.pano;

import android.widget.Toast;

import com.baidu.lbsapi.panoramaview.OnTabMarkListener;
import com.calrolix.ffb.libbaidumap.PanoDemoMainAct;

public class PanoMarkBListener implements OnTabMarkListener {

    public final PanoDemoMainAct activity;

    public PanoMarkBListener(PanoDemoMainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onTab() {
        Toast.makeText(activity, "图片MarkerB标注已被点击", Toast.LENGTH_SHORT).show();
    }

}
