/*
 * Full-width popup window that hosts the cascade picker with submit and cancel buttons. Data is
 * loaded through getPickerView, as PickerContentHelper.setData does, and positions are set with
 * setCurrentItems. On submit, the click handler reads the picker's three indexes and passes them
 * to the CascadePickerListener. The popup then dismisses for both buttons.
 */
package app.picker.cascade.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.calrolix.ffb.libloopview.R;
import com.calrolix.ffb.loopview.cascade.view.pickerview.CharacterPickerView;

public class CascadePickerPopup extends PopupWindow implements View.OnClickListener {
    public final View contentView;
    public final View submitButton;
    public final View cancelButton;
    public final CharacterPickerView picker;
    public CascadePickerListener listener;

    public CascadePickerPopup(Context context) {
        super(context);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Semi-transparent black background behind the picker content.
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.timepopwindow_anim_style);

        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.picker_dialog, null);
        submitButton = contentView.findViewById(R.id.btnSubmit);
        // These tags are what onClick compares to tell the buttons apart.
        submitButton.setTag("submit");
        cancelButton = contentView.findViewById(R.id.btnCancel);
        cancelButton.setTag("cancel");
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        picker = contentView.findViewById(R.id.optionspicker);

        setContentView(contentView);
    }

    /**
     * Exposes the picker view so that callers can load the level data into it.
     */
    public CharacterPickerView getPickerView() {
        return picker;
    }


    /**
     * 设置选中的item位置
     */
    public void setCurrentItems(int optionsOne, int optionsTwo, int optionsThree) {
        // Delegates to the picker view, which holds the column positions.
        picker.setCurrentItems(optionsOne, optionsTwo, optionsThree);
    }

    /**
     * 设置监听
     */
    public void setListener(CascadePickerListener listener) {
        // Replaces any earlier listener; a null listener makes submit only dismiss.
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // Any tag other than "cancel" is treated as a submit.
        if (!tag.equals("cancel")) {
            if (listener != null) {
                int[] contents = picker.getCurrentItems();
                listener.onOptionsSelected(contents[0], contents[1], contents[2]);
            }
        }
        // Dismisses for both buttons, after the listener has been called on submit.
        dismiss();
    }
}
