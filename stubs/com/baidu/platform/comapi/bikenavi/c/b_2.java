// Stand-in for the Baidu bike-navigation SDK's (hidden name) guide screen: the activity it runs in.
package com.baidu.platform.comapi.bikenavi.c;

import android.app.Activity;

public class b_2 {
    public final Activity f_3;

    public b_2(Activity activity) {
        this.f_3 = activity;
    }
}
