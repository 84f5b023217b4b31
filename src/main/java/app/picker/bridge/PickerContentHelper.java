/*
 * Holds the cascade picker's three data levels in static fields and loads them into a picker view.
 * The content callbacks read these same fields to map indexes back to items. show creates a popup,
 * loads the data, selects the default first-column position and then attaches
 * ContentCallbackSecond. Because the fields are static, a later setData replaces the data that
 * callbacks from an earlier popup will read.
 */
package app.picker.bridge;

import android.app.Activity;

import app.picker.cascade.popup.CascadePickerPopup;
import com.calrolix.ffb.loopview.cascade.view.pickerview.CharacterPickerView;
import com.calrolix.ffb.loopview.loopview.BaseContent;

import java.util.ArrayList;
import java.util.List;

public class PickerContentHelper {

    /*
       数据源
     */
    public static List firstLevelItems;// 一级属性

    /**
     * Entry i is the second-column list shown when first-column item i is selected.
     */
    public static List<List<? extends BaseContent>> secondLevelItems;//二级属性

    /**
     * Entry i, j is the third-column list for first-column item i and second-column item j.
     */
    public static List<List<List<? extends BaseContent>>> thirdLevelItems;//三级属性


    /**
     * 联动数据选择
     *
     * @param activity
     * @param defaultSelectSecond 第一列默认选中的位置
     * @param contentSelectedCallback 选择回调
     * @param items    各级数据源
     */
    public static CascadePickerPopup show(Activity activity, int defaultSelectSecond, ContentSelectedCallback contentSelectedCallback, List... items) {
        CascadePickerPopup pickerPopup = new CascadePickerPopup(activity);
        setData(pickerPopup.getPickerView(), items);
        // Only the first column takes the requested default; the second and third start at 0.
        pickerPopup.setCurrentItems(defaultSelectSecond, 0, 0);
        pickerPopup.setListener(new ContentCallbackSecond(contentSelectedCallback));
        return pickerPopup;
    }

    public static void setData(CharacterPickerView pickView, List... items) {

        if (items == null) {
            return;
        }

        // Old lists are emptied before replacement. A level not passed in this call therefore
        // stays empty rather than keeping stale data; for example, passing one list leaves the
        // second and third levels empty, and the callbacks treat them as absent.
        if (firstLevelItems != null) {
            firstLevelItems.clear();
        }

        if (secondLevelItems != null) {
            secondLevelItems.clear();
        }

        if (thirdLevelItems != null) {
            thirdLevelItems.clear();
        }

        if (items.length >= 1) {
            firstLevelItems = new ArrayList<>();
            // Each level is copied into a new list, so later changes to the caller's list do not
            // affect it.
            firstLevelItems.addAll(items[0]);
        }

        if (items.length >= 2) {
            secondLevelItems = new ArrayList<>();
            secondLevelItems.addAll(items[1]);
        }

        if (items.length >= 3) {
            thirdLevelItems = new ArrayList<>();
            thirdLevelItems.addAll(items[2]);
        }

        // With an empty varargs array and no earlier data, all three arguments here are null.
        pickView.setPicker(firstLevelItems, secondLevelItems, thirdLevelItems);

    }

    /**
     * 内容选择回调
     */
    public interface ContentSelectedCallback {

        /**
         * 获得选择的内容
         *
         * @param options1Content 选项1 的内容
         * @param options2Content 选项2 的内容
         * @param options3Content 选项3 的内容
         */
        void onSelected(BaseContent options1Content, BaseContent options2Content, BaseContent options3Content);
    }


}
