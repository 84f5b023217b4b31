/*
 * Label transformer for the radius seek bar: the number shown is the progress plus 200.
 */
package app.google.web;

import com.calrolix.ffb.common.google.view.act.GoogleJsAddDefenceAct;
import com.calrolix.ffb.lib_discreteseekbar.widgets.discreteseekbar.DiscreteSeekBar;

public class RadiusOffsetMapper extends DiscreteSeekBar.NumericTransformer {

    public RadiusOffsetMapper(GoogleJsAddDefenceAct owner) {
    }

    // 显示的半径比进度值多200
    @Override
    public int transform(int value) {
        // For example, progress 0 shows 200 and progress 150 shows 350.
        return value+200;
    }
}
