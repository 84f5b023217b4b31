// Stand-in for the permission library's (hidden name) rationale dialog callbacks.
package h.a.a;

public interface e_2 {
    /** The user accepted the rationale. */
    void d(int requestCode);

    /** The user declined the rationale. */
    void i(int requestCode);
}
