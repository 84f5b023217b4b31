/*
 * Turns the picker's three selected indices into content objects by looking them up in
 * PickerHelper's static column lists at the moment of selection. It then passes the three results
 * to an OnPickedListener, or does nothing if no listener was given.
 */
package app.picker;

import com.calrolix.ffb.loopview.loopview.BaseContent;

import app.picker.alone.popup.PickerCallback;

public final class PickerChangeAdapter implements PickerCallback {
    public final PickerHelper.OnPickedListener listener;

    public PickerChangeAdapter(PickerHelper.OnPickedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOptionsSelected(int options1, int options2, int options3) {
        if (listener != null) {

            BaseContent content1 = null;
            // A column that is null or empty yields null instead of a lookup, so with only two
            // columns filled the listener receives null as its third argument.
            if (PickerHelper.firstColumn != null && PickerHelper.firstColumn.size() > 0) {
                content1 = (BaseContent) PickerHelper.firstColumn.get(options1);
            }

            BaseContent content2 = null;
            if (PickerHelper.secondColumn != null && PickerHelper.secondColumn.size() > 0) {
                content2 = (BaseContent) PickerHelper.secondColumn.get(options2);
            }

            BaseContent content3 = null;
            if (PickerHelper.thirdColumn != null && PickerHelper.thirdColumn.size() > 0) {
                content3 = (BaseContent) PickerHelper.thirdColumn.get(options3);
            }

            listener.onPicked(content1, content2, content3);
        }
    }
}
