// Stand-in for the Baidu walk-navigation SDK's (hidden name) route progress sample: position
// (a longitude, b latitude), c speed, d heading in degrees, e accuracy, f altitude.
package com.baidu.platform.comapi.wnplatform.model.datastruct;

public class a_2 {
    public double a;
    public double b;
    public double c;
    public double d;
    public double e;
    public double f;
}
