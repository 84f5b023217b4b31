/*
 * Keeps the fence radius in step with the seek bar on the add-fence page. Each change rebuilds the
 * radius from the activity's minimum plus the progress and pushes the fence to the page under
 * "FenceLoc".
 */
package app.google.web;

import com.calrolix.ffb.common.google.view.act.GoogleJsAddDefenceAct;
import com.calrolix.ffb.lib_discreteseekbar.widgets.discreteseekbar.DiscreteSeekBar;

import app.common.DebugLog;
import app.device.poll.MapSelector;

public class RadiusSeekBarListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final GoogleJsAddDefenceAct activity;

    public RadiusSeekBarListener(GoogleJsAddDefenceAct activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // The radius is stored as a string; a minimum of 200 and a value of 150 give "350".
        // fromUser is not checked, so moves made by code push as well.
        GoogleJsAddDefenceAct.getDefence(activity).setRadius(GoogleJsAddDefenceAct.getMinRadius(activity) + value+"");
        activity.pushFenceToWeb(GoogleJsAddDefenceAct.getDefence(activity), "FenceLoc", MapSelector.mapType);
    }

    @Override
    public void a(DiscreteSeekBar seekBar) {
        // a() recomputes the radius from the bar's current progress and also keeps it as an int on
        // the activity, before copying it into the fence and pushing again.
        GoogleJsAddDefenceAct.setRadius(activity,GoogleJsAddDefenceAct.getMinRadius(activity)+seekBar.getProgress());
        GoogleJsAddDefenceAct.getDefence(activity).setRadius(GoogleJsAddDefenceAct.getRadius(activity)+"");
        activity.pushFenceToWeb(GoogleJsAddDefenceAct.getDefence(activity), "FenceLoc", MapSelector.mapType);
        String radiusText = "" + GoogleJsAddDefenceAct.getRadius(activity);
        boolean debug = DebugLog.debugEnabled;
    }

    @Override
    public void b(DiscreteSeekBar seekBar) {

    }
}
