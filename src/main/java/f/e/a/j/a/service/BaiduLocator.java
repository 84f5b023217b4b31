/*
 * Wraps the Baidu LocationClient and turns its fixes into Android Location objects for a
 * LocationCallback. startLocating records the callback and the one-shot flag, then replaces and
 * configures the client. startLocation starts that client. The inner receiver drops the three
 * error types, converts coordinates, and in one-shot mode stops the client before delivery.
 * callback, oneShot and client are shared between these calls and the receiver.
 */
package f.e.a.j.a.service;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.calrolix.ffb.lib_common_utils.map.Coodinate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import app.common.DebugLog;
import app.common.geo.CoordinateTransform;
import f.e.a.j.a.callback.LocationCallback;

public class BaiduLocator implements Locator {
    /**
     * LocatorFactory.getLocator creates this once and reuses it.
     */
    public static BaiduLocator instance;

    public LocationClient    client   = null;
    /**
     * One receiver is shared by every client created here, and it reads the current callback and
     * oneShot fields.
     */
    public BDLocationListener listener = new LocationReceiver();

    public LocationCallback callback;
    public boolean          oneShot;


    /**
     * Configures the client but does not start it, so startLocation must follow. The old client is
     * stopped first, so only one client feeds the shared receiver.
     */
    public void startLocating(Context ctx, boolean oneShot, LocationCallback callback) {
        this.callback = callback;
        this.oneShot = oneShot;
        stopLocation();

        client = new LocationClient(ctx);
        client.registerLocationListener(listener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        // Coordinates arrive as gcj02, which the receiver shifts back. A scan span of 0 requests a
        // single fix; otherwise fixes repeat every 1000 ms.
        option.setScanSpan(oneShot ? 0 : 1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);

        option.setIsNeedLocationDescribe(true);

        option.setIsNeedLocationPoiList(true);

        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        option.setEnableSimulateGps(false);
        client.setLocOption(option);
    }

    /**
     * Does nothing when no client exists, so it can be called repeatedly.
     */
    public void stopLocation() {
        if (client != null) {
            client.stop();
            client = null;
        }
    }

    /**
     * Does nothing without a configured client, including after stopLocation or a delivered
     * one-shot fix; startLocating must run again first.
     */
    public void startLocation() {
        if (client != null) {
            client.start();
        }
    }

    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Builds a blank Location from a freshly obtained parcel and recycles the parcel at
            // once. The needed fields are then copied from the Baidu fix.
            Parcel parcel = Parcel.obtain();
            Location locationN = Location.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            locationN.setAltitude(location.getAltitude());
            locationN.setAccuracy(location.getRadius());
            locationN.setBearing(location.getDirection());

            locationN.setLatitude(location.getLatitude());
            locationN.setLongitude(location.getLongitude());

            // Converts km/h to m/s, so 36 becomes 10.
            locationN.setSpeed(location.getSpeed() / 3.6f);
            String time = location.getTime();
            // If the fix time does not match yyyy-MM-dd HH:mm:ss, the exception is printed and the
            // current clock time is kept.
            long date = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                date = sdf.parse(time).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            locationN.setTime(date);
            // The provider defaults to gps. The network and offline branches replace it, and any
            // unlisted type keeps gps.
            locationN.setProvider("gps");
            // Collects a text summary of the fix; it has no effect on the Location passed to the
            // callback.
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                // GPS定位结果
                locationN.setProvider("gps");
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");
                sb.append(location.getAltitude());
                sb.append("\ndirection : ");
                sb.append(location.getDirection());
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");

            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                // 网络定位结果
                locationN.setProvider("network");
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                //运营商信息
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                // 离线定位结果
                locationN.setProvider("network");
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                // On server, network and criteria errors the method returns here, so the callback
                // is not called and a repeating client keeps running.
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                return;
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
                return;
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                return;
            }
            sb.append("\nlocationdescribe : ");
            sb.append(location.getLocationDescribe());// 位置语义化信息
            List<Poi> list = location.getPoiList();// POI信息
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                }
            }
            // Computes the offset that CoordinateTransform's forward gcj02 terms add at this
            // point.
            double lat = location.getLatitude();
            double lon = location.getLongitude();
            Coodinate gcj;
            if (CoordinateTransform.isOutOfChina(lat, lon)) {
                // Coodinate takes longitude first; outside China the point is used unchanged, so
                // no offset applies.
                gcj = new Coodinate(lon, lat);
            } else {
                double dLat = CoordinateTransform.transformLat(lon - 105.0, lat - 35.0);
                double dLon = CoordinateTransform.transformLon(lon - 105.0, lat - 35.0);
                double radLat = lat / 180.0 * CoordinateTransform.pi;
                double magic = Math.sin(radLat);
                magic = 1 - CoordinateTransform.ee * magic * magic;
                double sqrtMagic = Math.sqrt(magic);
                dLat = (dLat * 180.0) / (((CoordinateTransform.a * (1 - CoordinateTransform.ee)) / (magic * sqrtMagic)) * CoordinateTransform.pi);
                dLon = (dLon * 180.0) / ((CoordinateTransform.a / sqrtMagic * Math.cos(radLat)) * CoordinateTransform.pi);
                gcj = new Coodinate(lon + dLon, lat + dLat);
            }
            // Subtracts that offset by reflection: result = 2*original − shifted. Example:
            // latitude 30.000 with offset +0.002 is shifted to 30.002, giving 29.998.
            gcj = new Coodinate(lon * 2 - gcj.longitude, lat * 2 - gcj.latitude);
            locationN.setLatitude(gcj.latitude);
            locationN.setLongitude(gcj.longitude);

            // With no callback the fix is dropped and the client keeps running. In one-shot mode
            // the client is cleared before delivery, so a new request started by the callback is
            // not stopped here.
            if (null != callback) {
                if (oneShot && null != client) {
                    client.stop();
                    client = null;
                }
                callback.onLocation(locationN);
            }

            String str = sb.toString();
            boolean debugEnabled = DebugLog.debugEnabled;

        }
    }
}
