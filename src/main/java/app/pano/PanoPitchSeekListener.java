/*
 * Maps seek-bar progress to panorama pitch by subtracting 90, so progress 0 gives pitch -90 and
 * progress 90 gives 0. Touch start and stop are ignored.
 */
package app.pano;

import android.widget.SeekBar;

import com.calrolix.ffb.libbaidumap.PanoDemoMainAct;

public class PanoPitchSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final PanoDemoMainAct activity;

    public PanoPitchSeekListener(PanoDemoMainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seek, int value, boolean fromUser) {
        PanoDemoMainAct.getPanoView(activity).setPanoramaPitch(value - 90);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {

    }
}
