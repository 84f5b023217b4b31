// Stand-in for the Baidu walk-navigation SDK's screen helper.
package com.baidu.platform.comapi.wnplatform.util;

import android.content.Context;

public class ScreenUtils {
    public static int dip2px(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
