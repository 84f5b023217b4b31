// Stand-in for the Baidu walk-navigation SDK's (hidden name) dialog; only its button callback.
package com.baidu.platform.comapi.walknavi.widget;

public class a_2 {
    public interface a_3 {
        void a();
    }
}
