/*
 * Converts the seek bar's raw value into the number shown to the user.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.AddDefenceAct;
import com.calrolix.ffb.lib_discreteseekbar.widgets.discreteseekbar.DiscreteSeekBar;

public class RadiusTransformer extends DiscreteSeekBar.NumericTransformer {

    public RadiusTransformer(AddDefenceAct activity) {
    }

    /**
     * The displayed value is the raw value plus 200, so a raw value of 50 shows as 250.
     */
    @Override
    public int transform(int value) {
        //转化值
        return value + 200;
    }
}
