// Stand-in for the Baidu walk-navigation SDK's resource helper: reads the app's own resources.
package com.baidu.platform.comapi.wnplatform.util.res;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class ResourceHelper {
    public static String getString(Context context, int id) {
        return context.getString(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getResources().getDrawable(id, context.getTheme());
    }

    public static View inflate(Activity activity, int layoutId, ViewGroup parent) {
        return activity.getLayoutInflater().inflate(layoutId, parent);
    }
}
