// Stand-in for the Baidu walk-navigation SDK's (hidden name) navigation settings: h() is the
// navigation type (1 walk, 2 walk with numbered waypoints).
package com.baidu.platform.comapi.wnplatform;

public class a_2 {
    public static class a_3 {
        public static final a_2 a = new a_2();
    }

    public int naviType = 1;

    public int h() {
        return naviType;
    }
}
