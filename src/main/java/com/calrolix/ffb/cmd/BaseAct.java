/*
 * Base screen for this module's activities. On init it fetches the shared ActivityStack and
 * relabels the base class's back button with the module's back text. Left-button clicks close the
 * screen through that stack. State restore and the permission callbacks do nothing extra here.
 */
package com.calrolix.ffb.cmd;

import android.os.Bundle;
import android.widget.TextView;

import com.calrolix.ffb.libbaseact.base.BActivity;

import app.common.ActivityStack;

public abstract class BaseAct extends BActivity {

    /**
     * Assigned in onInit, so it is null until onInit has run, and onLeftClick depends on it.
     */
    public ActivityStack navigator;
    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onInit(Bundle pAwhere) {
        navigator = ActivityStack.getInstance();
        TextView buttonLeft = this.showBackButton();
        buttonLeft.setText(getString(R.string.home_fanhui));
    }



    @Override
    public void onLeftClick() {
        // Closes this screen through the shared ActivityStack instead of calling finish directly.
        navigator.finishActivity(this);
    }

    /**
     * Always zero for every screen built on this base.
     */
    @Override
    public long getDelayTime() {
        return 0L;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void onPermissionCheckPassed() {

    }
}
