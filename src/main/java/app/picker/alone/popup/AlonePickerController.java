/*
 * Binds three independent LoopView columns inside a picker view to three flat item lists, for
 * pickers whose columns do not depend on each other. setItems must run before getCurrentItems,
 * because the LoopView fields stay null until setItems looks them up. It configures and attaches a
 * listener only to columns that have items, and hides the layouts of an empty second or third
 * column. Of the three listeners attached, only OptionThreeListener reports to the PickerCallback
 * in listener; the first-column and second-column listeners do nothing.
 */
package app.picker.alone.popup;

import android.view.View;

import com.calrolix.ffb.libloopview.R;
import com.calrolix.ffb.loopview.alone.view.pickerview.CharacterPickerView;
import com.calrolix.ffb.loopview.loopview.BaseContent;
import com.calrolix.ffb.loopview.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

public final class AlonePickerController {

    public List<? extends BaseContent> firstItems;
    public List<? extends BaseContent> secondItems;
    public List<? extends BaseContent> thirdItems;
    public LoopView firstLoop;
    public LoopView secondLoop;
    public LoopView thirdLoop;
    public PickerCallback listener;
    public final CharacterPickerView pickerView;


    public AlonePickerController(CharacterPickerView pickerView) {
        this.pickerView = pickerView;
    }

    public void setItems(List<? extends BaseContent> first, List<? extends BaseContent> second, List<? extends BaseContent> third) {
        // Null lists become empty lists, so the isEmpty checks below never see null and the first
        // column always gets a list.
        this.firstItems = (first == null) ? new ArrayList<BaseContent>() : first;
        this.secondItems = (second == null) ? new ArrayList<BaseContent>() : second;
        this.thirdItems = (third == null) ? new ArrayList<BaseContent>() : third;

        firstLoop = pickerView.findViewById(R.id.options1);
        firstLoop.setItems(firstItems);
        firstLoop.setCurrentItem(0);
        firstLoop.setNotLoop();
        firstLoop.setListener(new OptionOneListener(this));

        // The loop is looked up even when its list is empty, so getCurrentItems can still read it;
        // in that case it keeps whatever items it already had.
        secondLoop = pickerView.findViewById(R.id.options2);
        if (!secondItems.isEmpty()) {
            secondLoop.setItems(secondItems);
            secondLoop.setCurrentItem(0);
            secondLoop.setNotLoop();
            secondLoop.setListener(new OptionTwoListener(this));
        }

        thirdLoop = pickerView.findViewById(R.id.options3);
        if (!thirdItems.isEmpty()) {
            thirdLoop.setItems(thirdItems);
            thirdLoop.setCurrentItem(0);
            thirdLoop.setNotLoop();
            thirdLoop.setListener(new OptionThreeListener(this));
        }

        // The hidden layout is the one that contains the empty column, leaving only the populated
        // columns visible.
        if (secondItems.isEmpty()) pickerView.findViewById(R.id.layout2).setVisibility(View.GONE);

        if (thirdItems.isEmpty()) pickerView.findViewById(R.id.layout3).setVisibility(View.GONE);
    }

    /**
     * Returns the selected indexes in column order (first, second, third).
     */
    public int[] getCurrentItems() {
        int[] currentItems = new int[3];
        currentItems[0] = firstLoop.getSelectedItem();
        currentItems[1] = secondLoop.getSelectedItem();
        currentItems[2] = thirdLoop.getSelectedItem();
        return currentItems;
    }

}
