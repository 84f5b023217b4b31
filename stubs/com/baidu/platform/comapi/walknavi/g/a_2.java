// Stand-in for the Baidu walk-navigation SDK's (hidden name) guide: current speed r() in m/s,
// the route guide kind it shows, and how often it was asked to redraw (s()).
package com.baidu.platform.comapi.walknavi.g;

import com.baidu.mapapi.walknavi.model.RouteGuideKind;

public class a_2 {
    public double speed;
    public RouteGuideKind kind = RouteGuideKind.NONE;
    public int redraws;

    public double r() {
        return speed;
    }

    public void s() {
        redraws++;
    }

    public void a(RouteGuideKind kind) {
        this.kind = kind;
    }
}
