// Stand-in for the Baidu walk-navigation SDK's (hidden name) route guide icons: the up and down
// images of a guide kind. No SDK images exist here, so every kind gets the platform's arrows.
package com.baidu.platform.comapi.walknavi.g.b;

import com.baidu.mapapi.walknavi.model.RouteGuideKind;

public class c_2 {
    public static int[] a(RouteGuideKind kind) {
        return new int[]{android.R.drawable.arrow_up_float, android.R.drawable.arrow_down_float};
    }
}
