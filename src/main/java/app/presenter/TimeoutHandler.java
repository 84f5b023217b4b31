/*
 * Handles what-2 messages for a CommandDialog on the given looper. Each message increments the
 * dialog's retryCount. When the dialog holds a sent entity, it requests that command's result with
 * the entity's getMacid and getCmdNo values through CmdResultCallback. Without an entity it drops
 * pending what-2 messages.
 */
package app.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrolix.ffb.libcomentity.CmdEntity;

import api.service.AddressLookup;

public class TimeoutHandler extends Handler {

    public final CommandDialog owner;

    public TimeoutHandler(CommandDialog owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            CommandDialog owner = this.owner;
            // Incremented before the entity check, so a message counts even when no request
            // follows.
            owner.retryCount++;
            CmdEntity entity = owner.entity;
            if (entity != null) {
                String str = entity.getMacid();
                String uid = this.owner.entity.getCmdNo();
                CmdResultCallback callback = new CmdResultCallback(owner);
                AddressLookup.fetchCmdResult(owner.context, false,
                        str, uid, callback);
            } else {
                removeMessages(2);
            }
        }
    }
}
