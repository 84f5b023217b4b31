// Stand-in for the version-check library's (hidden name) download dialog factory: the app builds
// the dialog and updates it with the progress.
package f.a.a.d.b;

import android.app.Dialog;
import android.content.Context;

import f.a.a.d.a.d_2;

public interface a_2 {
    Dialog a(Context context, int progress, d_2 uiData);

    void a(Dialog dialog, int progress, d_2 uiData);
}
