/*
 * Reloads the third column when the second column changes. It reports the selection only when
 * there is no third level.
 */
package app.picker.cascade.popup;

import f.e.a.loopview.listener.OnItemSelectedListener;

public class SecondLevelListener implements OnItemSelectedListener {
    public final CascadePickerController controller;

    public SecondLevelListener(CascadePickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemSelected(int index) {
        // 先判断是否有三级,否则不联动,通知监听就好了
        if (controller.thirdItems.isEmpty()) {
            CascadePickerController.notifySelection(controller);

            return;
        }
        try {
            // The third list is found by the current first-column index and the new second index.
            // An out-of-range index is caught and printed, which leaves the third column
            // unchanged.
            controller.thirdLoop.setItems(controller.thirdItems.get(controller.firstLoop.getSelectedItem()).get(index));
            controller.thirdLoop.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
