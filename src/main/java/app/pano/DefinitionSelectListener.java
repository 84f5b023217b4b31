/*
 * Picker callback that applies a chosen panorama definition. Only option1 is used, and it must be
 * a Definition. Its position in the activity's definition list is stored before the definition is
 * applied. An option that is not in the list stores index -1.
 */
package app.pano;

import com.calrolix.ffb.libbaidumap.PanoDemoMainAct;
import com.calrolix.ffb.libbasemap.entity.Definition;
import com.calrolix.ffb.loopview.loopview.BaseContent;

import app.picker.bridge.PickerContentHelper;

public class DefinitionSelectListener implements PickerContentHelper.ContentSelectedCallback {

    public final PanoDemoMainAct activity;

    public DefinitionSelectListener(PanoDemoMainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(BaseContent option1, BaseContent option2, BaseContent option3) {
        PanoDemoMainAct.setDefinitionIndex(activity, PanoDemoMainAct.getDefinitions(activity).indexOf(option1));
        PanoDemoMainAct.applyDefinition(activity, ((Definition) option1));
    }

}
