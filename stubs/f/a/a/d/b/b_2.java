// Stand-in for the version-check library's (hidden name) version dialog factory.
package f.a.a.d.b;

import android.app.Dialog;
import android.content.Context;

import f.a.a.d.a.d_2;

public interface b_2 {
    Dialog a(Context context, d_2 uiData);
}
