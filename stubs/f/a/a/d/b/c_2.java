// Stand-in for the version-check library's (hidden name) version request listener: told when
// the version request fails.
package f.a.a.d.b;

public interface c_2 {
    void a(String message);
}
