/*
 * Maps seek-bar progress to panorama zoom level by adding 1, so progress 0 gives level 1 and
 * progress 4 gives level 5. Touch start and stop are ignored.
 */
package app.pano;

import android.widget.SeekBar;

import com.calrolix.ffb.libbaidumap.PanoDemoMainAct;

public class PanoZoomSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final PanoDemoMainAct activity;

    public PanoZoomSeekListener(PanoDemoMainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seek, int value, boolean fromUser) {
        PanoDemoMainAct.getPanoView(activity).setPanoramaZoomLevel(value + 1);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {

    }
}
