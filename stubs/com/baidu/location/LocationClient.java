// Stand-in for the Baidu location SDK's client (a device stand-in): the device's position is the
// WGS84 point in the system properties location.lat / location.lng (optional location.speed in
// km/h, location.direction). start() and requestLocation() hand a fix to the registered listeners
// on the main thread, in the coordinate type asked for (gcj02, bd09ll, or wgs84 as is); with a
// scan span of 1000 ms or more, start() repeats it until stop(). Without the properties the fix
// says no location basis (TypeCriteriaException).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    public final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliver();
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(tick);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public int requestLocation() {
        if (!started) {
            return 6;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
        return 0;
    }

    private void deliver() {
        BDLocation fix = currentFix();
        for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
            l.onReceiveLocation(fix);
        }
    }

    private BDLocation currentFix() {
        BDLocation fix = new BDLocation();
        fix.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        fix.coorType = option.coorType;
        String lat = System.getProperty("location.lat");
        String lng = System.getProperty("location.lng");
        if (lat == null || lng == null) {
            return fix;
        }
        LatLng p = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        if ("gcj02".equalsIgnoreCase(option.coorType)) {
            p = CoordinateConverter.wgsToGcj(p);
        } else if ("bd09ll".equalsIgnoreCase(option.coorType)) {
            p = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(p).convert();
        }
        fix.latitude = p.latitude;
        fix.longitude = p.longitude;
        fix.speed = Float.parseFloat(System.getProperty("location.speed", "0"));
        fix.direction = Float.parseFloat(System.getProperty("location.direction", "0"));
        fix.radius = 10f;
        fix.satelliteNumber = 8;
        fix.gpsAccuracyStatus = 1;
        fix.locType = BDLocation.TypeGpsLocation;
        return fix;
    }
}
