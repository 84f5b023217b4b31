/*
 * Receives the three column indexes that a picker reports on selection.
 */
package app.picker.alone.popup;

/**
 * 选择回调
 */

public interface PickerCallback{
    void onOptionsSelected(int options1, int options2, int options3);
}
