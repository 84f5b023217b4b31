// Stand-in for the version-check library's (hidden name) download-start listener.
package f.a.a.a;

public interface c_2 {
    void a();
}
