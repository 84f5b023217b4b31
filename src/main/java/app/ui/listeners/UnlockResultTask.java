/*
 * Reports the result of an unlock request from a one-byte code. It shows a toast for each known
 * code, replacing the activity's shared toast each time. On success it also plays the unlock
 * sound.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.calrolix.ffb.baseview.view.act.BLELockAct;

import app.sound.SoundManager;

/**
 * 开锁操作结果处理任务
 */
public class UnlockResultTask implements Runnable {

    private final LockGattCallback owner;
    private final byte code;

    public UnlockResultTask(LockGattCallback owner, byte code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        // The codes are the ASCII characters '0', '1' and '2'. Any other byte shows no toast and
        // plays no sound.
        if (code == '0') {
            // 密码错误
            if (owner.activity.toast != null) {
                owner.activity.toast.cancel();
                owner.activity.toast = null;
            }
            owner.activity.toast = Toast.makeText(owner.activity.activity,
                    "开锁密码错误", Toast.LENGTH_SHORT);
            owner.activity.toast.show();

        } else if (code == '1') {
            // 开锁成功
            if (owner.activity.toast != null) {
                owner.activity.toast.cancel();
                owner.activity.toast = null;
            }
            owner.activity.toast = Toast.makeText(owner.activity.activity,
                    "开锁成功", Toast.LENGTH_SHORT);
            owner.activity.toast.show();
            // The sound is played through the SoundManager singleton, keyed by the same text as
            // the toast.
            SoundManager.getInstance(owner.activity.activity).playSound("开锁成功",true);

        } else if (code == '2') {
            // 锁电压过低
            if (owner.activity.toast != null) {
                owner.activity.toast.cancel();
                owner.activity.toast = null;
            }
            owner.activity.toast = Toast.makeText(owner.activity.activity,
                    "锁电压过低", Toast.LENGTH_SHORT);
            owner.activity.toast.show();
        }
    }
}
