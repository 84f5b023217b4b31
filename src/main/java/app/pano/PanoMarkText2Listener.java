/*
 * Shows a short toast when the panorama's second text marker is tapped. The held activity serves
 * only as the toast context.
 */
package app.pano;

import android.widget.Toast;

import com.baidu.lbsapi.panoramaview.OnTabMarkListener;
import com.calrolix.ffb.libbaidumap.PanoDemoMainAct;

public class PanoMarkText2Listener implements OnTabMarkListener {

    public final PanoDemoMainAct activity;

    public PanoMarkText2Listener(PanoDemoMainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onTab() {
        Toast.makeText(activity, "textMark2标注已被点击", Toast.LENGTH_SHORT).show();
    }
}
