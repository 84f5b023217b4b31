package app.ui.listener;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.calrolix.ffb.baseview.view.frag.AlarmInfosFrag;
import com.calrolix.ffb.common.R;

/**
 * Builds the swipe menu for an alarm row.
 */
public class AlarmMenuCreator implements f.i.a.a.c.c_2 {
    public final AlarmInfosFrag alarmFrag;

    public AlarmMenuCreator(AlarmInfosFrag alarmFrag) {
        this.alarmFrag = alarmFrag;
    }

    @Override
    public void a(f.i.a.a.c.a_2 menu) {
        // create "delete" item
        f.i.a.a.c.d_2 deleteItem = new f.i.a.a.c.d_2(
                alarmFrag.getContext());
        // This delete item is the only one, so it is index 0 in AlarmMenuItemSelectListener.
        deleteItem.d = new ColorDrawable(
                Color.rgb(0xF9, 0x3F, 0x25));
        // The value given is 90 dp converted to pixels.
        deleteItem.g = AlarmInfosFrag.dpToPx(alarmFrag, 90);
        deleteItem.a(R.drawable.ic_delete);
        menu.b.add(deleteItem);
    }
}
