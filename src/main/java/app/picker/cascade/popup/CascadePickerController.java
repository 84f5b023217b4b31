/*
 * Drives three dependent LoopView columns, in which the second column's list depends on the first
 * selection and the third column's on both. setItems fills the columns with the lists for index 0,
 * hides empty levels and attaches FirstLevelListener, SecondLevelListener and ThirdLevelListener.
 * Those listeners swap the lower columns' lists as selections change, and they call
 * notifySelection to report the index triple. getCurrentItems serves the popup's submit button.
 * Both need setItems to have run first, since the LoopView fields are null until then.
 */
package app.picker.cascade.popup;

import android.view.View;

import com.calrolix.ffb.libloopview.R;
import com.calrolix.ffb.loopview.cascade.view.pickerview.CharacterPickerView;
import com.calrolix.ffb.loopview.loopview.BaseContent;
import com.calrolix.ffb.loopview.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

public final class CascadePickerController {

    public List<? extends BaseContent> firstItems;
    public List<List<? extends BaseContent>> secondItems;
    public List<List<List<? extends BaseContent>>> thirdItems;
    public LoopView firstLoop;
    public LoopView secondLoop;
    public LoopView thirdLoop;
    public CascadePickerListener listener;
    public final CharacterPickerView pickerView;


    public CascadePickerController(CharacterPickerView pickerView) {
        this.pickerView = pickerView;
    }

    public void setItems(List<? extends BaseContent> first, List<List<? extends BaseContent>> second, List<List<List<? extends BaseContent>>> thrid) {
        // 为了代码的鲁棒性，设置默认值为一个空的数组
        this.firstItems = (first == null) ? new ArrayList<BaseContent>() : first;
        // Null levels become empty lists, so the listeners can use isEmpty to mean that a level is
        // absent.
        this.secondItems = (second == null) ? new ArrayList<List<? extends BaseContent>>() : second;
        this.thirdItems = (thrid == null) ? new ArrayList<List<List<? extends BaseContent>>>() : thrid;

        firstLoop = pickerView.findViewById(R.id.options1);
        firstLoop.setItems(firstItems);
        firstLoop.setCurrentItem(0);
        firstLoop.setNotLoop();
        firstLoop.setListener(new FirstLevelListener(this));

        secondLoop = pickerView.findViewById(R.id.options2);
        if (!secondItems.isEmpty()) {
            // Starts with the second-level list for first item 0, matching the first column's
            // initial position.
            secondLoop.setItems(secondItems.get(0));
            secondLoop.setCurrentItem(0);
            secondLoop.setNotLoop();
            secondLoop.setListener(new SecondLevelListener(this));
        }

        thirdLoop = pickerView.findViewById(R.id.options3);
        if (!thirdItems.isEmpty()) {
            // Starts with the third-level list for first and second index 0.
            thirdLoop.setItems(thirdItems.get(0).get(0));
            thirdLoop.setCurrentItem(0);
            thirdLoop.setNotLoop();
            thirdLoop.setListener(new ThirdLevelListener(this));
        }

        // Empty levels hide their layouts instead of showing a blank column.
        if (secondItems.isEmpty()) pickerView.findViewById(R.id.layout2).setVisibility(View.GONE);

        if (thirdItems.isEmpty()) pickerView.findViewById(R.id.layout3).setVisibility(View.GONE);
    }

    /**
     * A static helper shared by the level listeners. It reads all three columns at call time and
     * does nothing when no listener is set.
     */
    public static void notifySelection(CascadePickerController controller) {
        if (controller.listener == null) return;
        int options1 = controller.firstLoop.getSelectedItem();
        int options2 = controller.secondLoop.getSelectedItem();
        int options3 = controller.thirdLoop.getSelectedItem();
        controller.listener.onOptionsSelected(options1, options2, options3);
    }

    /**
     * Returns the selected indexes in column order; the popup forwards them on submit.
     */
    public int[] getCurrentItems() {
        int[] currentItems = new int[3];
        currentItems[0] = firstLoop.getSelectedItem();
        currentItems[1] = secondLoop.getSelectedItem();
        currentItems[2] = thirdLoop.getSelectedItem();
        return currentItems;
    }
}
