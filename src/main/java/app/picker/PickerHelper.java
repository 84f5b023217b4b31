/*
 * Builds a picker popup from up to three lists and keeps copies of those lists in static fields,
 * which PickerChangeAdapter reads when the user confirms a choice. Because the columns are shared
 * statics, a later showPicker call replaces the lists that an earlier popup resolves its indices
 * against. A null list array leaves the columns and the picker's data untouched.
 */
package app.picker;

import android.app.Activity;

import com.calrolix.ffb.loopview.alone.view.pickerview.CharacterPickerView;
import com.calrolix.ffb.loopview.loopview.BaseContent;

import app.picker.alone.popup.AlonePickerPopup;

import java.util.ArrayList;
import java.util.List;

public class PickerHelper {
    public static List firstColumn = null;
    public static List secondColumn = null;
    public static List thirdColumn = null;

    @SuppressWarnings("unchecked")
    public static AlonePickerPopup showPicker(Activity activity, int initial, OnPickedListener listener, List... btsListArr) {
        AlonePickerPopup popup = new AlonePickerPopup(activity);
        CharacterPickerView picker = popup.picker;
        if (btsListArr != null) {
            // Old columns are emptied before they are reassigned, so a column not supplied this
            // time stays as an empty list. Passing two lists leaves thirdColumn empty, not null.
            if (firstColumn != null) {
                firstColumn.clear();
            }
            if (secondColumn != null) {
                secondColumn.clear();
            }
            if (thirdColumn != null) {
                thirdColumn.clear();
            }

            if (btsListArr.length >= 1) {
                firstColumn = new ArrayList<>();
                firstColumn.addAll(btsListArr[0]);
            }
            if (btsListArr.length >= 2) {
                secondColumn = new ArrayList<>();
                secondColumn.addAll(btsListArr[1]);
            }
            if (btsListArr.length >= 3) {
                thirdColumn = new ArrayList<>();
                thirdColumn.addAll(btsListArr[2]);
            }
            picker.setPicker(firstColumn, secondColumn, thirdColumn);
        }
        // Only the first column takes the initial index; the other two start at 0.
        picker.setCurrentItems(initial, 0, 0);
        popup.listener = new PickerChangeAdapter(listener);
        return popup;
    }

    public interface OnPickedListener {
        void onPicked(BaseContent content1, BaseContent content2, BaseContent content3);
    }
}
