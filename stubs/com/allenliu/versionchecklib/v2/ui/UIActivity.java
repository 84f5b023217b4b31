// Stand-in for the version-check library's UI activity: only the colour contrast helper the app
// calls (the WCAG contrast ratio of two colours, 1 to 21).
package com.allenliu.versionchecklib.v2.ui;

import android.graphics.Color;

public class UIActivity {

    public static float a(int color1, int color2) {
        double l1 = luminance(color1);
        double l2 = luminance(color2);
        return (float) ((Math.max(l1, l2) + 0.05) / (Math.min(l1, l2) + 0.05));
    }

    private static double luminance(int color) {
        return 0.2126 * channel(Color.red(color)) + 0.7152 * channel(Color.green(color))
                + 0.0722 * channel(Color.blue(color));
    }

    private static double channel(int value) {
        double c = value / 255.0;
        return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }
}
