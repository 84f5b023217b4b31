/*
 * A ScanManager.ScanResultListener bound to a QRCodeScanAct, holding a reference to that scan
 * activity.
 */
package app.callbacks.impl;

import com.calrolix.ffb.common.view.act.QRCodeScanAct;

import qrcode.camera.ScanManager;

public class ScanCallback implements ScanManager.ScanResultListener {
    private final QRCodeScanAct activity;

    public ScanCallback(QRCodeScanAct activity) {
        this.activity = activity;
    }
}
