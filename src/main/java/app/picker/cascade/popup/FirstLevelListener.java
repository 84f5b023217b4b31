/*
 * Reacts to a first-column change by reloading the second column with the list under the new
 * index. It also moves the second column to the entry whose id equals the chosen first item's id,
 * and resets the third column to the list at the new index and second index 0. The listener is
 * notified only when a lower level is empty.
 */
package app.picker.cascade.popup;

import f.e.a.loopview.listener.OnItemSelectedListener;
import com.calrolix.ffb.loopview.loopview.BaseContent;

import java.util.List;

public class FirstLevelListener implements OnItemSelectedListener {
    public final CascadePickerController controller;

    public FirstLevelListener(CascadePickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemSelected(int index) {
        // 先判断是否有二级与三级,否则不联动,通知监听就好了
        if (controller.secondItems.isEmpty()) {
            CascadePickerController.notifySelection(controller);
            return;
        }
        // secondItems.get(index) is the list that belongs to the newly chosen first item.
        List<? extends BaseContent> second = controller.secondItems.get(index);
        controller.secondLoop.setItems(second);
        // For example, if first item 3 has id X and entry 2 of the new second list also has id X,
        // the second column moves to 2. With no match, the position stays wherever setItems left
        // it.
        for (BaseContent baseContent : second) {
            if (controller.firstItems.get(index).id.equals(baseContent.id)) {
                controller.secondLoop.setCurrentItem(second.indexOf(baseContent));
                break;
            }
        }
        if (controller.thirdItems.isEmpty()) {
            CascadePickerController.notifySelection(controller);
            return;
        }
        // The third column always takes second-level entry 0 here, even when the loop above moved
        // the second column to another position.
        controller.thirdLoop.setItems(controller.thirdItems.get(index).get(0));
        controller.thirdLoop.setCurrentItem(0);
    }
}
