/*
 * Runs the delayed re-check of a sent command. Each what-2 message counts one more attempt in
 * pendingCount and asks the detection screen to query that command's result again.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Message;

import com.calrolix.ffb.baseview.view.act.DetectionAct;
import com.calrolix.ffb.libcomentity.CmdEntity;

public class CmdResendHandler extends Handler {
    public final DetectionAct detectionAct;

    public CmdResendHandler(final DetectionAct detectionAct) {
        this.detectionAct = detectionAct;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other code are ignored.
        if (msg.what == 2) {
            detectionAct.pendingCount++;
            detectionAct.checkCmdResult((CmdEntity) msg.obj);
        }
    }
}
