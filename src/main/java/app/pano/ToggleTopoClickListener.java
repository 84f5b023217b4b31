/*
 * Toggles the panorama's topology-link arrows. When they are shown, it hides them and relabels the
 * button to offer showing them, and the reverse when they are hidden. It then flips the activity's
 * stored flag so the next click does the opposite.
 */
package app.pano;

import android.view.View;

import com.calrolix.ffb.libbaidumap.PanoDemoMainAct;

public class ToggleTopoClickListener implements View.OnClickListener {

    public final PanoDemoMainAct activity;

    public ToggleTopoClickListener(PanoDemoMainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!PanoDemoMainAct.isTopoLinkHidden(activity)) {
            PanoDemoMainAct.getPanoView(activity).setShowTopoLink(false);
            PanoDemoMainAct.getTopoLinkButton(activity).setText("显示全景箭头");
        } else {
            PanoDemoMainAct.getPanoView(activity).setShowTopoLink(true);
            PanoDemoMainAct.getTopoLinkButton(activity).setText("隐藏全景箭头");
        }
        PanoDemoMainAct.setTopoLinkHidden(activity, !PanoDemoMainAct.isTopoLinkHidden(activity));
    }
}
