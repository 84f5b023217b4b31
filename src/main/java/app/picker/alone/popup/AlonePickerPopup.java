/*
 * Full-width popup window that hosts the single-list picker with submit and cancel buttons. Both
 * buttons share one click handler, which tells them apart by their view tags. On submit it reads
 * the picker's three current indexes and forwards them to listener; the popup then dismisses for
 * either button.
 */
package app.picker.alone.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.picker.PickerChangeAdapter;
import com.calrolix.ffb.libloopview.R;
import com.calrolix.ffb.loopview.alone.view.pickerview.CharacterPickerView;

public class AlonePickerPopup extends PopupWindow implements View.OnClickListener {
    public final CharacterPickerView picker;
    public final View contentView;
    public final View submitButton;
    public final View cancelButton;
    public PickerCallback listener;

    public AlonePickerPopup(Context context) {
        super(context);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Semi-transparent black background behind the popup content.
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.timepopwindow_anim_style);

        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.picker_dialog_alone, null);
        submitButton = contentView.findViewById(R.id.btnSubmit);
        // The tags set here are the only way onClick distinguishes the two buttons.
        submitButton.setTag("submit");
        cancelButton = contentView.findViewById(R.id.btnCancel);
        cancelButton.setTag("cancel");
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        picker = contentView.findViewById(R.id.optionspicker);

        setContentView(contentView);
    }


    /**
     * 设置选中的item位置
     */
    public void setCurrentItems(int optionsOne, int optionsTwo, int optionsThree) {
        // Delegates to the picker view, which owns the column positions.
        picker.setCurrentItems(optionsOne, optionsTwo, optionsThree);
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // Any tag other than "cancel" counts as a submit.
        if (!tag.equals("cancel")) {
            if (listener != null) {
                // The listener must actually be a PickerChangeAdapter, because it is cast to that
                // type here; any other PickerCallback implementation throws ClassCastException.
                int[] contents = picker.getCurrentItems();
                ((PickerChangeAdapter) listener).onOptionsSelected(contents[0], contents[1], contents[2]);
            }
        }
        // Dismisses after both submit and cancel.
        dismiss();
    }
}
