// Stand-in for the Baidu walk-navigation SDK's (hidden name) platform: the one place the engine
// parts reach each other. g() activity, f() whether the device has an orientation sensor, S() the
// guide, R()/U() the system and Baidu location sources, Q() the route status source, T() the
// guidance screen state, F() the engine (keeps the last fix and route progress; no native
// engine, so no route data), I() the map controller.
package com.baidu.platform.comapi.walknavi;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.baidu.platform.comapi.walknavi.engine.NaviMapController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class b_2 {
    public static class a_2 {
        public static final b_2 a = new b_2();
    }

    public Activity activity;
    public com.baidu.platform.comapi.walknavi.g.a_2 guide;
    private final Source<com.baidu.platform.comapi.wnplatform.c.b_2> systemLocation = new Source<com.baidu.platform.comapi.wnplatform.c.b_2>();
    private final Source<com.baidu.platform.comapi.wnplatform.c.b_2> baiduLocation = new Source<com.baidu.platform.comapi.wnplatform.c.b_2>();
    private final Source<com.baidu.platform.comapi.wnplatform.k.b_2> routeStatus = new Source<com.baidu.platform.comapi.wnplatform.k.b_2>();
    private final Screen screen = new Screen();
    private final Engine engine = new Engine();
    private final NaviMapController mapController = new NaviMapController();

    public Activity g() {
        return activity;
    }

    public boolean f() {
        if (activity == null) {
            return false;
        }
        SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        return sm != null && sm.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null;
    }

    public com.baidu.platform.comapi.walknavi.g.a_2 S() {
        return guide;
    }

    public Source<com.baidu.platform.comapi.wnplatform.c.b_2> R() {
        return systemLocation;
    }

    public Source<com.baidu.platform.comapi.wnplatform.c.b_2> U() {
        return baiduLocation;
    }

    public Source<com.baidu.platform.comapi.wnplatform.k.b_2> Q() {
        return routeStatus;
    }

    public Screen T() {
        return screen;
    }

    public Engine F() {
        return engine;
    }

    public NaviMapController I() {
        return mapController;
    }

    /** Fills b with the last fix. */
    public void a(Bundle b) {
        engine.a(b);
    }

    /** Listeners of one kind of update. */
    public static class Source<L> {
        public final List<L> listeners = new ArrayList<L>();

        public void a(L listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void b(L listener) {
            listeners.remove(listener);
        }
    }

    /** The last bundle the guidance screen was given, per update type. */
    public static class Screen {
        public final Map<Integer, Bundle> updates = new HashMap<Integer, Bundle>();

        public void a(Bundle b, int type) {
            updates.put(type, b);
        }
    }

    public static class Engine {
        public int module;
        public final Bundle fix = new Bundle();
        public final Bundle progress = new Bundle();

        /** Which location module feeds the engine (see g.b.b_2). */
        public void d(int module) {
            this.module = module;
        }

        public void a(double longitude, double latitude, float speed, float direction, float accuracy,
                      float altitude, String buildingId, String floorId, int locType, int coordType) {
            fix.putDouble("x", longitude);
            fix.putDouble("y", latitude);
            fix.putFloat("speed", speed);
            fix.putFloat("direction", direction);
            fix.putFloat("accuracy", accuracy);
            fix.putFloat("altitude", altitude);
            fix.putString("buildingid", buildingId);
            fix.putString("floorid", floorId);
            fix.putInt("loctype", locType);
            fix.putInt("coordtype", coordType);
        }

        public void a(double x, double y, double speed, double heading, double accuracy, double altitude) {
            progress.putDouble("x", x);
            progress.putDouble("y", y);
            progress.putDouble("speed", speed);
            progress.putDouble("heading", heading);
            progress.putDouble("accuracy", accuracy);
            progress.putDouble("altitude", altitude);
        }

        /** Fills b with the last fix. */
        public void a(Bundle b) {
            b.putAll(fix);
        }

        /** Fills b with the last route progress. */
        public void c(Bundle b) {
            b.putAll(progress);
        }

        /** The guidance data of one kind (1: route progress). */
        public Bundle b(int id) {
            return new Bundle(id == 1 ? progress : fix);
        }

        /** Fix and progress together. */
        public Bundle n() {
            Bundle b = new Bundle(fix);
            b.putAll(progress);
            return b;
        }

        /** Raw route data; none without a native engine. */
        public byte[] l() {
            return new byte[0];
        }
    }
}
