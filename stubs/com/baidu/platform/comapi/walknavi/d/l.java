// Stand-in for the Baidu walk-navigation SDK's (hidden name) angle helper: degrees to radians.
package com.baidu.platform.comapi.walknavi.d;

public class l {
    public static double a(double degrees) {
        return Math.toRadians(degrees);
    }
}
