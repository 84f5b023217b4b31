/*
 * An Application base that calls MultiDex.install right after super.attachBaseContext and before
 * onCreate, so classes kept in secondary dex files can be loaded from then on.
 */
package com.calrolix.ffb.libbaseact.base;

import android.support.multidex.MultiDex;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
