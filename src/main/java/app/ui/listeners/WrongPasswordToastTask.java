/*
 * Shows a short toast saying the unlock password is wrong.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.calrolix.ffb.baseview.view.act.BLELockAct;

/**
 * 显示密码错误提示任务
 */
public class WrongPasswordToastTask implements Runnable {

    private final LockGattCallback owner;

    public WrongPasswordToastTask(LockGattCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The shared toast field is cleared and cancelled first, so this message replaces any lock
        // message still showing.
        if (owner.activity.toast != null) {
            owner.activity.toast.cancel();
            owner.activity.toast = null;
        }
        owner.activity.toast = Toast.makeText(owner.activity.activity,
                "开锁密码错误", Toast.LENGTH_SHORT);
        owner.activity.toast.show();
    }
}
