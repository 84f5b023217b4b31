// Stand-in for the version-check library's (hidden name) download builder: keeps the settings,
// flags, factories and update callback the app sets. a(context) fetches nothing (no network): with UI data present
// it shows the app's own version dialog, otherwise it tells the request listener it failed.
package f.a.a.d.a;

import android.app.Dialog;
import android.content.Context;

public class a_2 {
    public final c_2 a;
    public d_2 c;
    /** Force update. */
    public boolean b;
    public boolean d;
    /** Show the download notification. */
    public boolean f;
    public boolean g;
    public boolean h;
    public f.a.a.d.b.a_2 k;
    public f.a.a.d.b.b_2 l;
    public f.a.a.a.c_2 m;
    public Dialog dialog;
    /** What the app does with a version the user accepted. */
    public updater.UpdateAction updateCallback;

    public a_2(c_2 settings, d_2 uiData) {
        this.a = settings;
        this.c = uiData;
    }

    public void a(Context context) {
        if (c != null && l != null) {
            dialog = l.a(context, c);
            dialog.show();
        } else if (a != null && a.e != null) {
            a.e.a("no version data from " + a.c);
        }
    }
}
