// Stand-in for the version-check library's (hidden name) version request settings: the address
// to ask (c) and the listener told of a failure (e).
package f.a.a.d.a;

public class c_2 {
    public String c;
    public f.a.a.d.b.c_2 e;
}
