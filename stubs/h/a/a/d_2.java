// Stand-in for the permission library's (hidden name) permission callbacks.
package h.a.a;

import java.util.List;

public interface d_2 {
    /** Some permissions of the request were denied. */
    void a(int requestCode, List<String> perms);

    /** Some permissions of the request were granted. */
    void b(int requestCode, List<String> perms);
}
