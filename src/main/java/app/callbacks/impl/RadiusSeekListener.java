/*
 * Keeps AddDefenceAct's fence radius in step with the discrete seek bar and redraws the circle on
 * the map. The radius is the activity's minRadius plus the bar's progress. It is stored as a
 * string on the defence and parsed back for drawing.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.AddDefenceAct;
import com.calrolix.ffb.lib_discreteseekbar.widgets.discreteseekbar.DiscreteSeekBar;

import app.common.DebugLog;
import app.map.device.DeviceOverlayManager;
import app.map.device.OverlayCallback;
import util.StringUtils;

public class RadiusSeekListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final AddDefenceAct activity;

    public RadiusSeekListener(AddDefenceAct activity) {
        this.activity = activity;
    }

    @Override
    public void b(DiscreteSeekBar seekBar) {
    }

    /**
     * Runs when the drag ends, and is the only callback here that updates defaultRadius.
     */
    @Override
    public void a(DiscreteSeekBar seekBar) { // 拖动完成
        // For example, minRadius 100 and progress 50 give a radius of 150.
        int value = activity.minRadius + seekBar.getProgress();
        activity.defaultRadius = value;
        activity.defence.setRadius(activity.defaultRadius + "");
        // The map delegate must be a DeviceOverlayManager, or the cast throws.
        OverlayCallback mOverlayManager = activity.mapHelper.getMapDelegate();
        ((DeviceOverlayManager) mOverlayManager).showCircle(
                activity.defence.getLat(),
                activity.defence.getLng(),
                Integer.parseInt(activity.defence.getRadius()));

        String content = StringUtils.newBuilder("").append(activity.defaultRadius).toString();
        boolean enabled = DebugLog.debugEnabled;
    }

    /**
     * Runs while the user drags. It redraws the circle live but leaves defaultRadius untouched
     * until the drag ends.
     */
    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean flag) { // 拖动时候
        // The radius is rebuilt from the raw value, so it matches what the end-of-drag handler
        // computes.
        activity.defence.setRadius("" + (activity.minRadius + value));
        OverlayCallback mOverlayManager = activity.mapHelper.getMapDelegate();
        ((DeviceOverlayManager) mOverlayManager).showCircle(
                activity.defence.getLat(),
                activity.defence.getLng(),
                Integer.parseInt(activity.defence.getRadius()));
    }


}
