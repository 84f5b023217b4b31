/*
 * Second-column listener for the single-list picker; it keeps no reference to the controller and
 * ignores every selection.
 */
package app.picker.alone.popup;

import f.e.a.loopview.listener.OnItemSelectedListener;

public class OptionTwoListener implements OnItemSelectedListener {
    public OptionTwoListener(AlonePickerController alonePickerController) {
    }

    @Override
    public void onItemSelected(int index) {
    }
}
