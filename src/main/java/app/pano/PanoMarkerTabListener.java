/*
 * Tab listener that answers a tap on a panorama marker by showing a short toast with fixed text
 * over the given activity.
 */
package app.pano;

import android.widget.Toast;

import com.baidu.lbsapi.panoramaview.OnTabMarkListener;
import com.calrolix.ffb.libbaidumap.PanoDemoMainAct;

public class PanoMarkerTabListener implements OnTabMarkListener {

	private final PanoDemoMainAct activity;

	public PanoMarkerTabListener(PanoDemoMainAct act) {
		this.activity = act;
	}

	@Override
	public void onTab() {
		Toast.makeText(activity, "图片MarkerA标注已被点击", Toast.LENGTH_SHORT).show();
	}
}
