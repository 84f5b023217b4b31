// Stand-in for the Baidu walk-navigation SDK's (hidden name) location module setting: 1 system
// GPS, 2 none, 3 the Baidu location client.
package com.baidu.platform.comapi.walknavi.g.b;

public class b_2 {
    public static int a = 1;
}
