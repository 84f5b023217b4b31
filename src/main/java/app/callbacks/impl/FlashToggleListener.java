/*
 * Turns the camera torch on or off when the scan activity's flash checkbox changes, and records
 * the off state in the activity's destroyed flag. It works through the shared
 * CameraHolder.instance: it reads the camera's current parameters, changes the flash mode and
 * writes them back.
 */
package app.callbacks.impl;

import android.widget.CompoundButton;

import com.calrolix.ffb.common.view.act.QRCodeScanAct;

import app.scan.core.camera.CameraHolder;

public class FlashToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final QRCodeScanAct activity;

    public FlashToggleListener(QRCodeScanAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This if has no braces; the whole if/else below is its body, so changes from any other
        // button are ignored.
        if (buttonView == QRCodeScanAct.getFlashCheckBox(activity))
            if (isChecked) {
                // The flag is updated even when no camera is open.
                this.activity.destroyed = false;
                if (CameraHolder.instance.camera != null) {
                    // Fresh parameters are read each time, so the camera's other settings are
                    // written back unchanged.
                    CameraHolder.instance.parameters = CameraHolder.instance.camera.getParameters();
                    CameraHolder.instance.parameters.setFlashMode("torch");
                    CameraHolder.instance.camera.setParameters(CameraHolder.instance.parameters);
                }
            } else {
                this.activity.destroyed = true;
                if (CameraHolder.instance.camera != null) {
                    CameraHolder.instance.parameters = CameraHolder.instance.camera.getParameters();
                    CameraHolder.instance.parameters.setFlashMode("off");
                    CameraHolder.instance.camera.setParameters(CameraHolder.instance.parameters);
                }
            }
    }
}
