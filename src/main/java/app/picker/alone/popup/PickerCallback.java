package app.picker.alone.popup;

/**
 * 选择回调
 */

public interface PickerCallback{
}
