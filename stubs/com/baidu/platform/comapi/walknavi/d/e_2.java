// Stand-in for the Baidu walk-navigation SDK's (hidden name) AR view state: whether AR guidance
// is on (d()) and the camera angles (pitch, heading, roll in radians) it was last given.
package com.baidu.platform.comapi.walknavi.d;

public class e_2 {
    private static final e_2 instance = new e_2();

    public boolean arOn;
    public double pitch;
    public double heading;
    public double roll;

    public static e_2 c() {
        return instance;
    }

    public boolean d() {
        return arOn;
    }

    public void a(double pitch, double heading, double roll) {
        this.pitch = pitch;
        this.heading = heading;
        this.roll = roll;
    }
}
