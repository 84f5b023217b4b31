/*
 * Runs AppStartup's prepare and configure steps first, then the base application's own onCreate
 * setup.
 */
package com.calrolix.ffb.cloudsmarttrip;

import com.calrolix.ffb.baseview.CusBaseApplication;

import app.module.core.startup.config.AppStartup;

public class MyApplication  extends CusBaseApplication {
    @Override
    public void onCreate() {
        AppStartup.prepare();
        AppStartup.configure();

        super.onCreate();
    }
}
