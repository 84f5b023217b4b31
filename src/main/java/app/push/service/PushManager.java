/*
 * Client side of the push service connection. A lazily created singleton binds to XNService, holds
 * the service's Messenger once PushServiceConnection reports the connection, and forwards
 * what-coded messages to it. The push id is built from server name, user name and password, saved
 * in the shared FileCache under the key "pushId", and sent to the service. It is also sent again
 * after each new binding. Messages sent while unbound are dropped rather than queued.
 */
package app.push.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import com.example.DXSocketLib.Push;
import com.zg118.service.MyService;
import com.zg118.service.XNService;

import app.push.cache.FileCache;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class PushManager {
    public static PushManager instance;
    public ServiceConnection connection;
    public boolean bound;
    public Messenger clientMessenger;
    public Handler replyHandler;
    public String pushId;
    public Messenger serviceMessenger;

    public PushManager() {
        // Replies are delivered on the main thread through MessengerHandler.
        this.replyHandler = new MessengerHandler(this, Looper.getMainLooper());
        this.serviceMessenger = null;
        this.clientMessenger = null;
        this.bound = false;
        this.connection = new PushServiceConnection(this);
        this.clientMessenger = new Messenger(this.replyHandler);
    }

    /**
     * Lazily creates the singleton without synchronization, so it relies on being called from one
     * thread.
     */
    public static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Starts MyService unless the running-service list already shows it in this app's ":remote"
     * process. Returns true only when it was already running, meaning false means a start was
     * requested.
     */
    public static boolean ensureServiceRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName() + ":remote";
        String name = MyService.class.getName();
        boolean z = false;
        for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            String str = runningServiceInfo.process;
            String className = runningServiceInfo.service.getClassName();
            if (str.equals(packageName) && className.equals(name)) {
                z = true;
                break;
            }
        }
        if (!z) {
            Intent intent = new Intent(context, MyService.class);
            // API 26 and later require startForegroundService for starting a service this way.
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
        return z;
    }

    /**
     * Sends only when the connection has been established; otherwise the message is silently
     * dropped.
     */
    public void sendMessage(int what, Object data) {
        if (this.bound && this.serviceMessenger != null) {
            try {
                Message message = Message.obtain(null, what, data);
                // replyTo lets the service answer through clientMessenger, which feeds
                // MessengerHandler.
                message.replyTo = this.clientMessenger;
                this.serviceMessenger.send(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String createPushId(Context context, Push push) {
        // Produces "V4.<server>.<user>,<password>" from the Push fields.
        String pushId = String.format("V4.%s.%s,%s", new Object[]{push.getServerName(), push.getUserName(), push.getPwd()});
        FileCache aCache = FileCache.getInstance(context);
        File pushIdFile = aCache.store.getFile("pushId");
        BufferedWriter writer = null;
        try {
            // The id is written straight into the cache file for "pushId" and accounted for
            // afterwards.
            writer = new BufferedWriter(new FileWriter(pushIdFile), 1024);
            writer.write(pushId);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            // Running in finally, the file is registered with the LRU store even when writing
            // failed.
            FileCache.LruFileStore.put(aCache.store, pushIdFile);
        }
        // The id is sent only if the service is currently bound; a later binding resends it from
        // the pushId field.
        sendMessage(10004, pushId);
        return pushId;
    }

    /**
     * Deletes the stored push id file and notifies the service with code 10005.
     */
    public void clearPushId(Context context) {
        FileCache.getInstance(context).store.touchFile("pushId").delete();
        sendMessage(10005, null);
    }

    /**
     * Binds to XNService if it is not already running in the app's main process, passing the id
     * via the singleton's pushId field. An empty argument falls back to the id cached by
     * createPushId, which may be null.
     */
    public static boolean bindPushService(Context context, String str) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        String name = XNService.class.getName();
        boolean z = false;
        for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            String str2 = runningServiceInfo.process;
            String className = runningServiceInfo.service.getClassName();
            if (str2.equals(packageName) && className.equals(name)) {
                z = true;
                break;
            }
        }
        if (!z) {
            if (TextUtils.isEmpty(str)) {
                str = FileCache.getInstance(context).getAsString("pushId");
            }
            Context applicationContext = context.getApplicationContext();
            Intent intent = new Intent(context.getApplicationContext(), XNService.class);
            PushManager instance = getInstance();
            instance.pushId = str;
            // Binding through the application context keeps it independent of the caller's
            // lifecycle; BIND_AUTO_CREATE creates the service if needed.
            applicationContext.bindService(intent, instance.connection, Context.BIND_AUTO_CREATE);
        }
        // Returns true when the service was already running, in which case no bind is attempted
        // and pushId is left unchanged.
        return z;
    }
}
