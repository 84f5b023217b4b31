/*
 * Click handler for calendar cells that works out the clicked view's position from the view tree
 * and reports it to KCalendar.
 */
package ui.picker.handlers;

import android.view.View;
import android.view.ViewGroup;

import com.calrolix.timepicker.view.KCalendar;

public class CalendarItemClickListener implements View.OnClickListener {
    public final KCalendar calendar;

    public CalendarItemClickListener(KCalendar kCalendar) {
        this.calendar = kCalendar;
    }

    public void onClick(View view) {
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        int i3 = 0;
        // Finds the clicked view's index among its parent's children; if it is not found, the
        // index ends equal to the child count.
        while (i3 < viewGroup.getChildCount() && !view.equals(viewGroup.getChildAt(i3))) {
            i3++;
        }
        ViewGroup parentGroup = (ViewGroup) viewGroup.getParent();
        int i4 = 0;
        while (i4 < parentGroup.getChildCount() && !viewGroup.equals(parentGroup.getChildAt(i4))) {
            i4++;
        }
        // The parent's index in the grandparent is passed first, followed by the cell's index
        // within its parent.
        KCalendar.handleCellClick(this.calendar, i4, i3);
    }
}
