/*
 * Builds the swipe menu for each alarm row with one delete item. The item has a red-orange
 * background, the delete icon and a width of 90 dp converted to pixels through the fragment.
 */
package app.ui.listener;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.calrolix.ffb.baseview.view.frag.AlarmInfosFrag;
import com.calrolix.ffb.common.R;

public class AlarmMenuCreator implements widget.swipe.ActionMenuCreator {
    public final AlarmInfosFrag alarmFrag;

    public AlarmMenuCreator(AlarmInfosFrag alarmFrag) {
        this.alarmFrag = alarmFrag;
    }

    @Override
    public void create(widget.swipe.ActionMenu menu) {
        // create "delete" item
        widget.swipe.ActionMenuItem deleteItem = new widget.swipe.ActionMenuItem(
                alarmFrag.getContext());
        deleteItem.background = new ColorDrawable(
                Color.rgb(0xF9, 0x3F, 0x25));
        deleteItem.width = AlarmInfosFrag.dpToPx(alarmFrag, 90);
        deleteItem.setIcon(R.drawable.ic_delete);
        // Because it is the only item added, delete sits at index 0, which
        // AlarmMenuItemSelectListener treats as the delete action.
        menu.items.add(deleteItem);
    }
}
