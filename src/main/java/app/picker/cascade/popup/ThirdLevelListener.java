/*
 * Reports the full index triple each time the third column settles on an item, through the
 * controller's shared notifySelection.
 */
package app.picker.cascade.popup;

import f.e.a.loopview.listener.OnItemSelectedListener;

public class ThirdLevelListener implements OnItemSelectedListener {
    public final CascadePickerController controller;

    public ThirdLevelListener(CascadePickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemSelected(int index) {
        CascadePickerController.notifySelection(controller);
    }
}
