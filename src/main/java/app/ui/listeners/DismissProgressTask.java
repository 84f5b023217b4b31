/*
 * Dismisses the shared static BLE lock progress dialog, but only when it exists and is showing.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.BLELockAct;

/**
 * 关闭进度对话框任务
 */
public class DismissProgressTask implements Runnable {

    public DismissProgressTask(LockGattCallback lockGattCallback) {
    }

    @Override
    public void run() {
        // 关闭进度对话框
        if (BLELockAct.progressDialog != null && BLELockAct.progressDialog.isShowing()) {
            BLELockAct.progressDialog.dismiss();
        }
    }
}
