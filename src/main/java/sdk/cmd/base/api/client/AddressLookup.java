package sdk.cmd.base.api.client;

import android.content.Context;

import com.calrolix.ffb.libcomentity.CmdEntity;

import network.callback.TypedCallback;

/**
 * Sends the chat screen's commands to the device.
 */
public class AddressLookup {

    public static void send(Context context, boolean showLoading, CmdEntity cmd, TypedCallback callback) {
        app.command.AddressLookup.sendCommand(context, showLoading, cmd, callback);
    }
}
