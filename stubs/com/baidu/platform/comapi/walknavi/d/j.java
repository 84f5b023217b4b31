// Stand-in for the Baidu walk-navigation SDK's (hidden name) guidance cue state: a is set while
// the speed mode is held; a_2.a records the speed mode (a() moving, b() standing) and the last cue.
package com.baidu.platform.comapi.walknavi.d;

public class j {
    public static boolean a;

    public static class a_2 {
        public static final j a = new j();
    }

    public boolean moving;
    public char lastCue;

    public void a() {
        moving = true;
    }

    public void b() {
        moving = false;
    }

    public void e() {
        lastCue = 'e';
    }

    public void f() {
        lastCue = 'f';
    }

    public void g() {
        lastCue = 'g';
    }
}
