/*
 * Converts a picker's three column indexes into items from PickerContentHelper's shared static
 * lists and passes them to a ContentSelectedCallback. PickerContentHelper.show registers this
 * class as the popup's listener.
 */
package app.picker.bridge;

import app.picker.cascade.popup.CascadePickerListener;
import com.calrolix.ffb.loopview.loopview.BaseContent;

/**
 * 内容选择回调
 */
public final class ContentCallbackSecond implements CascadePickerListener {
    public final PickerContentHelper.ContentSelectedCallback callback;

    public ContentCallbackSecond(PickerContentHelper.ContentSelectedCallback callback) {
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
        // An absent level, whether null or empty, leaves its item null rather than failing on get.
        if (PickerContentHelper.firstLevelItems != null && PickerContentHelper.firstLevelItems.size() > 0) {
            first = (BaseContent) PickerContentHelper.firstLevelItems.get(options1);
        }
        if (PickerContentHelper.secondLevelItems != null && PickerContentHelper.secondLevelItems.size() > 0) {
            second = PickerContentHelper.secondLevelItems.get(options1).get(options2);
        }
        if (PickerContentHelper.thirdLevelItems != null && PickerContentHelper.thirdLevelItems.size() > 0) {
            // The third level needs all three indexes: options (0, 2, 1) reads
            // thirdLevelItems.get(0).get(2).get(1).
            third = PickerContentHelper.thirdLevelItems.get(options1).get(options2).get(options3);
        }
        callback.onSelected(first, second, third);
    }
}
