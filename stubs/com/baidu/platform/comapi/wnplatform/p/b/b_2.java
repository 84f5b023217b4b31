// Stand-in for the Baidu walk-navigation SDK's (hidden name) screen metrics: b() is the screen
// width in pixels.
package com.baidu.platform.comapi.wnplatform.p.b;

import android.content.res.Resources;

public class b_2 {
    public static class a_2 {
        public static final b_2 a = new b_2();
    }

    public int b() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
