/*
 * Builds the swipe menu for each DefenceAct row: one delete button with a solid background color,
 * a fixed width and a delete icon.
 */
package app.callbacks.impl;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.view.act.DefenceAct;

import widget.swipe.ActionMenuCreator;
import widget.swipe.ActionMenuItem;
import widget.swipe.ActionMenu;

public class DefenceSwipeMenuCreator implements ActionMenuCreator {
    public final DefenceAct activity;

    public DefenceSwipeMenuCreator(DefenceAct activity) {
        this.activity = activity;
    }

    @Override
    public void create(ActionMenu menu) {
        ActionMenuItem item = new ActionMenuItem(activity.getActivity());
        item.background = new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25));
        // The width of 90 is passed through DefenceAct.dipToPx, so it is in density-independent
        // units rather than raw pixels.
        item.width = DefenceAct.dipToPx(activity, 90);
        item.setIcon(R.drawable.ic_delete);
        // This single item is index 0 in the menu, which is the index DefenceMenuItemClickListener
        // acts on.
        menu.items.add(item);
    }
}
