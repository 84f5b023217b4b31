/*
 * Frame layout that inflates picker_items into itself and hands itself to an
 * AlonePickerController, which holds the three wheels, the listener and the items. Every public
 * method works through that controller. All three constructors call initView, so the controller
 * exists before any other method can run. The setPicker overloads fill one, two or three columns
 * with separate flat lists and pass null for the unused ones. The shorter setSelectOptions
 * overloads reset the wheels they are not given to index 0.
 */
package com.calrolix.ffb.loopview.alone.view.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.calrolix.ffb.libloopview.R;
import com.calrolix.ffb.loopview.loopview.BaseContent;

import app.picker.alone.popup.AlonePickerController;
import app.picker.alone.popup.PickerCallback;

import java.util.List;

public class CharacterPickerView extends FrameLayout {

    public AlonePickerController pickerHolder;

    public CharacterPickerView(Context context) {
        super(context);
        initView(context);
    }

    public CharacterPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CharacterPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The controller is built only after the layout has been inflated into this view, so it
     * receives a view that already holds the picker_items content.
     */
    public final void initView(Context context) {
        View.inflate(context, R.layout.picker_items, this);
        pickerHolder = new AlonePickerController(this);
    }

    /**
     * Get current item index
     */
    public int[] getCurrentItems() {
        return pickerHolder.getCurrentItems();
    }

    /**
     * Sets all three wheels exactly as given. For example, setCurrentItems(2,1,0) and
     * setSelectOptions(2,1) both leave the wheels at 2, 1 and 0.
     */
    public void setCurrentItems(int option1, int option2, int option3) {
        pickerHolder.firstLoop.setCurrentItem(option1);
        pickerHolder.secondLoop.setCurrentItem(option2);
        pickerHolder.thirdLoop.setCurrentItem(option3);
    }


    /**
     * Stored in a single field on the controller, so each call replaces the previous listener.
     */
    public void setOnOptionChangedListener(PickerCallback listener) {
        pickerHolder.listener = listener;
    }

    /**
     * Applies one looping setting to all three wheels; there is no setting for a single column.
     */
    public void setCyclic(boolean cyclic) {
        pickerHolder.firstLoop.setLoop(cyclic);
        pickerHolder.secondLoop.setLoop(cyclic);
        pickerHolder.thirdLoop.setLoop(cyclic);
    }


    @SuppressWarnings("unchecked")
    public void setPicker(List<? extends BaseContent> optionsItems) {
        pickerHolder.setItems(optionsItems, null, null);
    }

    public void setPicker(List<? extends BaseContent> optionsItems,
                          List<? extends BaseContent> options2Items) {
        pickerHolder.setItems(optionsItems, options2Items, null);
    }

    public void setPicker(List<? extends BaseContent> options1Items,
                          List<? extends BaseContent> options2Items,
                          List<? extends BaseContent> options3Items) {
        pickerHolder.setItems(options1Items, options2Items, options3Items);
    }


    public void setSelectOptions(int option1) {
        pickerHolder.firstLoop.setCurrentItem(option1);
        pickerHolder.secondLoop.setCurrentItem(0);
        pickerHolder.thirdLoop.setCurrentItem(0);
    }

    public void setSelectOptions(int option1, int option2) {
        pickerHolder.firstLoop.setCurrentItem(option1);
        pickerHolder.secondLoop.setCurrentItem(option2);
        pickerHolder.thirdLoop.setCurrentItem(0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        pickerHolder.firstLoop.setCurrentItem(option1);
        pickerHolder.secondLoop.setCurrentItem(option2);
        pickerHolder.thirdLoop.setCurrentItem(option3);
    }


}
