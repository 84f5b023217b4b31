/*
 * Receives the picker's selection of up to three values and shows the name of the first value to
 * the user in a long toast through the given activity.
 */
package app.norvolio;

import android.widget.Toast;

import com.calrolix.ffb.loopview.MainActivity;
import com.calrolix.ffb.loopview.loopview.BaseContent;

import app.picker.bridge.PickerContentHelper;

import util.StringUtils;

public class ContentSelectListener implements PickerContentHelper.ContentSelectedCallback {
    public final MainActivity activity;

    public ContentSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(BaseContent content, BaseContent content2, BaseContent content3) {
        Toast.makeText(activity, StringUtils.newBuilder("").append(content.name).toString(), Toast.LENGTH_LONG).show();
    }
}
