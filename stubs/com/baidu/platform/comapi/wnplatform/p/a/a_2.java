// Stand-in for the Baidu walk-navigation SDK's (hidden name) resource helper; the same work as
// ResourceHelper, under the names the engine parts call. a(Context) readies the resources.
package com.baidu.platform.comapi.wnplatform.p.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.wnplatform.util.res.ResourceHelper;

public class a_2 {
    public static Context context;

    /** Readies the resources of context; false without one. */
    public static boolean a(Context c) {
        if (c == null) {
            return false;
        }
        context = c.getApplicationContext();
        return context != null;
    }

    public static Drawable a(Context c, int id) {
        return ResourceHelper.getDrawable(c, id);
    }

    public static String b(Context c, int id) {
        return ResourceHelper.getString(c, id);
    }

    public static View a(Activity activity, int layoutId, ViewGroup parent) {
        return ResourceHelper.inflate(activity, layoutId, parent);
    }
}
