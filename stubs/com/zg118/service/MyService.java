// Part of the working replacement of the push client: the keep-alive service the app starts in
// its ":remote" process. It holds no connection itself (XNService does); it only stays started.
package com.zg118.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MyService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
