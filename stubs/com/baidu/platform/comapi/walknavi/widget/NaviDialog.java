// Stand-in for the Baidu walk-navigation SDK's dialog; only its button callback.
package com.baidu.platform.comapi.walknavi.widget;

public class NaviDialog {
    public interface WidgetCallback {
        void onClick();
    }
}
