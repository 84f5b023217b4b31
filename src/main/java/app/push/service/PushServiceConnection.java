/*
 * ServiceConnection that hands the bound service's Messenger to PushManager and sends the initial
 * registration messages.
 */
package app.push.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;
import android.text.TextUtils;

import com.example.DXSocketLib.R;

import app.socket.AppInfo;

public class PushServiceConnection implements ServiceConnection {
    public final PushManager manager;

    public PushServiceConnection(PushManager pushManager) {
        this.manager = pushManager;
    }

    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (iBinder != null) {
            this.manager.serviceMessenger = new Messenger(iBinder);
            // bound must be set before sendMessage, which drops messages while unbound.
            this.manager.bound = true;
            // The first message (what 10000) carries an AppInfo with the launcher icon, the
            // connected component's package and a fixed activity class name.
            AppInfo appInfo = new AppInfo();
            appInfo.icon = R.drawable.ic_launcher;
            appInfo.packageName = componentName.getPackageName();
            appInfo.activityClass = "com.xylbs.freeroad.ui.AlarmCenterAct";
            this.manager.sendMessage(10000, appInfo);
            // A push id staged by bindPushService is re-sent on every connection.
            if (!TextUtils.isEmpty(this.manager.pushId)) {
                this.manager.sendMessage(10004, this.manager.pushId);
            }
        }
    }

    /**
     * Clearing both fields makes later sendMessage calls no-ops until reconnection.
     */
    public void onServiceDisconnected(ComponentName name) {
        this.manager.serviceMessenger = null;
        this.manager.bound = false;
    }
}
