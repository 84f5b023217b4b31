package app.callbacks.impl;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.view.act.DefenceAct;

import widget.swipemenu.MenuCreator;
import widget.swipemenu.MenuItemModel;
import widget.swipemenu.MenuModel;

public class DefenceSwipeMenuCreator implements MenuCreator {
    public final DefenceAct activity;

    public DefenceSwipeMenuCreator(DefenceAct activity) {
        this.activity = activity;
    }

    @Override
    public void create(MenuModel menu) {
        // Adds one item per row, 90dp converted to pixels. It is index 0, which
        // DefenceMenuItemClickListener treats as delete.
        MenuItemModel item = new MenuItemModel(activity.getActivity());
        item.background = new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25));
        item.width = DefenceAct.dipToPx(activity, 90);
        item.setIcon(R.drawable.ic_delete);
        menu.items.add(item);
    }
}
