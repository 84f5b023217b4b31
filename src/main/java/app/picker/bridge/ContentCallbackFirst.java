/*
 * Turns a picker's three column indexes into the matching items from PickerContentHelper's static
 * data lists. It then hands those items to a ContentSelectedCallback. Any level whose list is null
 * or empty is passed as null.
 */
package app.picker.bridge;

import app.picker.cascade.popup.CascadePickerListener;
import com.calrolix.ffb.loopview.loopview.BaseContent;

public final class ContentCallbackFirst implements CascadePickerListener {
    public final PickerContentHelper.ContentSelectedCallback callback;

    public ContentCallbackFirst(PickerContentHelper.ContentSelectedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onOptionsSelected(int options1, int options2, int options3) {
        if (callback == null) {
            return;
        }
        BaseContent first = null;
        BaseContent second = null;
        BaseContent third = null;
        // A null or empty level is treated as absent, and its item stays null.
        if (PickerContentHelper.firstLevelItems != null && PickerContentHelper.firstLevelItems.size() > 0) {
            first = (BaseContent) PickerContentHelper.firstLevelItems.get(options1);
        }
        if (PickerContentHelper.secondLevelItems != null && PickerContentHelper.secondLevelItems.size() > 0) {
            // The second level is indexed by the first-column index and then the second: options
            // (2, 1) reads secondLevelItems.get(2).get(1).
            second = PickerContentHelper.secondLevelItems.get(options1).get(options2);
        }
        if (PickerContentHelper.thirdLevelItems != null && PickerContentHelper.thirdLevelItems.size() > 0) {
            third = PickerContentHelper.thirdLevelItems.get(options1).get(options2).get(options3);
        }
        callback.onSelected(first, second, third);
    }
}
