// Stand-in for the permission library's (hidden name) per-activity helper: asks Android whether
// a rationale should be shown for a permission (false after "never ask again").
package h.a.a.a;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

public class e_2<T extends Activity> {
    public final T host;

    private e_2(T host) {
        this.host = host;
    }

    public static <T extends Activity> e_2<T> a(T host) {
        return new e_2<T>(host);
    }

    public boolean a(String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
    }
}
