// Stand-in for the Baidu map SDK's initializer: keeps the application context; loads nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static Context context;

    public static void initialize(Context c) {
        context = c;
    }
}
