/*
 * Builds the swipe menu for each alarm row with a single delete item: a solid color background,
 * the delete icon, and a width of 90 dp converted by AlarmInfosAct.dpToPx.
 */
package app.ui.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.calrolix.ffb.baseview.view.act.AlarmInfosAct;
import com.calrolix.ffb.common.R;

import widget.swipe.ActionMenu;
import widget.swipe.ActionMenuCreator;
import widget.swipe.ActionMenuItem;

/**
 * 功能描述：  向左与向右滑动的按钮
 */

public class AlarmSwipeMenuCreator implements ActionMenuCreator {

    public final AlarmInfosAct activity;

    public AlarmSwipeMenuCreator(AlarmInfosAct activity) {
        this.activity = activity;
    }

    @Override
    public void create(ActionMenu menu) {
        ActionMenuItem deleteItem = new ActionMenuItem(activity.getActivity());
        deleteItem.background = new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25));
        deleteItem.width = AlarmInfosAct.dpToPx(activity, 90);
        deleteItem.setIcon(R.drawable.ic_delete);
        menu.items.add(deleteItem);
    }
}
