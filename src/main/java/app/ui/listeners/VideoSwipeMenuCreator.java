/*
 * Builds each video row's swipe menu with exactly one delete item, which is therefore at index 0.
 */
package app.ui.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.calrolix.ffb.baseview.view.act.VideoAct;
import com.calrolix.ffb.common.R;

import widget.swipe.ActionMenu;
import widget.swipe.ActionMenuCreator;
import widget.swipe.ActionMenuItem;

/**
 * 视频列表滑动菜单创建器
 */
public class VideoSwipeMenuCreator implements ActionMenuCreator {
    public final VideoAct videoAct;

    public VideoSwipeMenuCreator(VideoAct videoAct) {
        this.videoAct = videoAct;
    }

    @Override
    public void create(ActionMenu menu) {
        ActionMenuItem deleteItem = new ActionMenuItem(videoAct.getActivity());
        deleteItem.background = new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25));
        // The 90 dp width is converted to pixels with the activity's helper, so the item has the
        // same physical size on any screen density.
        deleteItem.width = VideoAct.dpToPx(videoAct, 90);
        deleteItem.setIcon(R.drawable.ic_delete);
        // The item is added to the menu's list only after its background, width and icon are set.
        menu.items.add(deleteItem);
    }
}
