package app.picker.cascade.popup;

/**
 * 选择回调
 */

public interface CascadePickerListener {

    /**
     *选择对应的内容的位置
     * @param options1  选项一对应的位置
     * @param options2  选项二对应的位置
     * @param options3  选项三对应的位置
     */

    void onOptionsSelected(int options1, int options2, int options3);
}
