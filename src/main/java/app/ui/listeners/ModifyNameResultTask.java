/*
 * Turns a one-byte result code from a rename request into a short toast. The code is compared
 * against the ASCII characters '0', '1' and '2', not the numbers 0 to 2. Each branch replaces the
 * activity's shared toast. Any other value shows nothing.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.calrolix.ffb.baseview.view.act.BLELockAct;

/**
 * 处理修改设备名称结果任务
 */
public class ModifyNameResultTask implements Runnable {

    private final LockGattCallback owner;
    private final byte code;

    public ModifyNameResultTask(LockGattCallback owner, byte code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        // '0' reports a wrong password for the rename, '1' reports success, and '2' reports low
        // lock voltage.
        if (code == '0') {
            if (owner.activity.toast != null) {
                owner.activity.toast.cancel();
                owner.activity.toast = null;
            }
            owner.activity.toast = Toast.makeText(
                    owner.activity.activity,
                    "修改名称密码错误", Toast.LENGTH_SHORT);
            owner.activity.toast.show();
        } else if (code == '1') {
            if (owner.activity.toast != null) {
                owner.activity.toast.cancel();
                owner.activity.toast = null;
            }
            owner.activity.toast = Toast.makeText(
                    owner.activity.activity,
                    "修改名称成功", Toast.LENGTH_SHORT);
            owner.activity.toast.show();
        } else if (code == '2') {
            if (owner.activity.toast != null) {
                owner.activity.toast.cancel();
                owner.activity.toast = null;
            }
            owner.activity.toast = Toast.makeText(
                    owner.activity.activity,
                    "锁电压过低", Toast.LENGTH_SHORT);
            owner.activity.toast.show();
        }
    }
}
