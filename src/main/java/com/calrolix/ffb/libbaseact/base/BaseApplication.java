package com.calrolix.ffb.libbaseact.base;

import a.b.d.a_2;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, before the application's onCreate.
        a_2.b(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
