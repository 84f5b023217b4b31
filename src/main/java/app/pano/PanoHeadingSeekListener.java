/*
 * Rotates the panorama as the seek bar moves. The progress value is passed directly as the
 * heading, whether the user or code changed it. Touch start and stop are ignored.
 */
package app.pano;

import android.widget.SeekBar;

import com.calrolix.ffb.libbaidumap.PanoDemoMainAct;

public class PanoHeadingSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final PanoDemoMainAct activity;

    public PanoHeadingSeekListener(PanoDemoMainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seek, int value, boolean fromUser) {
        PanoDemoMainAct.getPanoView(activity).setPanoramaHeading(value);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {

    }
}
