// Stand-in for the version-check library's (hidden name) base dialog: a Dialog with the given
// theme showing the given layout.
package f.a.a.c;

import android.app.Dialog;
import android.content.Context;

public class a_2 extends Dialog {
    public a_2(Context context, int theme, int layoutId) {
        super(context, theme);
        setContentView(layoutId);
    }
}
