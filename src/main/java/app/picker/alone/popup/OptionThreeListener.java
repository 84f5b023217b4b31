/*
 * Reports the picker's full selection whenever its third column settles on an item. It reads all
 * three columns from the controller at that moment and passes their indexes to the controller's
 * listener.
 */
package app.picker.alone.popup;

import app.picker.PickerChangeAdapter;
import f.e.a.loopview.listener.OnItemSelectedListener;

public class OptionThreeListener implements OnItemSelectedListener {
    public final AlonePickerController alonePickerController;

    public OptionThreeListener(AlonePickerController controller) {
        this.alonePickerController = controller;
    }

    @Override
    public void onItemSelected(int index) {
        if (alonePickerController.listener != null) {
            // The listener is cast to PickerChangeAdapter below, so it must be of that type. A
            // null listener means nothing is reported.
            int options1 = alonePickerController.firstLoop.getSelectedItem();
            int options2 = alonePickerController.secondLoop.getSelectedItem();
            int options3 = alonePickerController.thirdLoop.getSelectedItem();
            ((PickerChangeAdapter) alonePickerController.listener).onOptionsSelected(options1, options2, options3);
        }
    }
}
