// Stand-in for the version-check library's (hidden name) entry point: hands out request settings.
package f.a.a.d;

public class b_2 {
    public static class a_2 {
        public static final b_2 a = new b_2();
    }

    public f.a.a.d.a.c_2 a() {
        return new f.a.a.d.a.c_2();
    }
}
