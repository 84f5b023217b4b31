/*
 * Demo screen that shows a three-column cascade picker in a popup at the bottom of the window,
 * opened from a click on the rl_test view. showPicker fills the popup's picker view through
 * PickerContentHelper and selects the first entry of each column. It sends choices through
 * ContentCallbackFirst into a ContentSelectListener, dims the window to half opacity, and
 * registers a PopupDismissListener for when the popup closes.
 */
package com.calrolix.ffb.loopview;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.calrolix.ffb.libloopview.R;

import app.norvolio.ButtonClickListener;
import app.norvolio.ContentSelectListener;
import app.norvolio.PopupDismissListener;
import app.picker.bridge.ContentCallbackFirst;
import app.picker.bridge.PickerContentHelper;
import app.picker.cascade.popup.CascadePickerPopup;

public class MainActivity extends Activity {


    public View testLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        testLayout = findViewById(R.id.rl_test);
        testLayout.setOnClickListener(new ButtonClickListener(this));
    }


    public void onShow(View v) {
    }

    public final void showPicker() {
        final ContentSelectListener showResultListener = new ContentSelectListener(this);
        final CascadePickerPopup popup = new CascadePickerPopup(this);

        PickerContentHelper.setData(popup.getPickerView());
        popup.setCurrentItems(0,0,0);
        popup.setListener(new ContentCallbackFirst(showResultListener));

        // controls the entire window transparency
        setWindowAlpha(0.5f);
        popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popup.setOnDismissListener(new PopupDismissListener(this));
    }

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha runs from 0 (fully transparent) to 1 (opaque). The changed params only take effect
        // once they are written back with setAttributes.
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

}
