/*
 * Shifts a latitude/longitude pair by offsets computed from two polynomial-and-sine series, but
 * only inside a fixed bounding box. Points outside the box, and any computation that throws, come
 * back unshifted. The series give offsets as lengths, and transform turns these into degrees using
 * the ellipsoid defined by a and ee.
 */
package app.common.geo;

import com.calrolix.ffb.lib_common_utils.map.Coodinate;

public class CoordinateTransform {
    public static double pi = 3.1415926535897932384626;
    public static double a = 6378245.0;
    public static double ee = 0.00669342162296594323;


    public static Coodinate transform(double lat, double lon) {
        // Coodinate takes longitude first, the reverse of this method's own (lat, lon) parameter
        // order.
        Coodinate outCoord = new Coodinate(lon, lat);
        try {
            if (isOutOfChina(lat, lon)) {
                return outCoord;
            }
            // The series are centred on longitude 105 and latitude 35, which is where x and y are
            // both 0.
            double dLat = transformLat(lon - 105.0, lat - 35.0);
            double dLon = transformLon(lon - 105.0, lat - 35.0);
            double radLat = lat / 180.0 * pi;
            double magic = Math.sin(radLat);
            magic = 1 - ee * magic * magic;
            double sqrtMagic = Math.sqrt(magic);
            // magic is 1 − ee·sin²φ; a(1−ee)/magic^1.5 is the meridian radius and a/√magic·cos φ
            // is the radius of the parallel, so multiplying each length by 180/(radius·π) gives
            // degrees.
            dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
            dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
            outCoord = new Coodinate(lon + dLon, lat + dLat);
        } catch (Exception e) {
            outCoord = new Coodinate(lon, lat);
        }


        return outCoord;
    }

    public static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    public static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Example: latitude 60 is above 55.8271, so transform(60, 100) returns longitude 100 and
     * latitude 60 unchanged.
     */
    public static boolean isOutOfChina(double lat, double lon) {
        return (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271);
    }
}
