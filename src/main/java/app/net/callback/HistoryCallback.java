/*
 * Turns a track-history response into a History object. It reads the semicolon-separated point
 * string from the first element of the JSON data array and builds one DeviceInfo per point. The
 * history store is cleared first, and each point is stored as it is built. While walking the
 * points it sums great-circle distance between consecutive points and the timestamp gaps of at
 * most 180000. The listener gets NODATA for an empty array or point string, DATA_ERROR for any
 * parse or storage failure, and otherwise one History; onData and onSuccess run the same steps on
 * the raw string.
 */
package app.net.callback;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;
import com.calrolix.ffb.libhttpserverapi.entity.History;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.DebugLog;
import network.callback.TypedCallback;
import app.http.request.JsonCallback;
import app.cache.store.StorageManager;
import app.db.dao.BaseDao;

public final class HistoryCallback extends JsonCallback<String> {

    public final Context context;
    public final TypedCallback listener;
    /**
     * Name put on every point unless number labels replace it.
     */
    public final String userName;
    /**
     * When true, points whose positioning type is 16 or 1 are renamed with a running serial number
     * and given the fixed description LBS or WIFI.
     */
    public final boolean numberLabels;
    /**
     * Span from which the summed short gaps are subtracted to give the History's total stop time.
     */
    public final long totalTime;

    public HistoryCallback(Context context, String userName, boolean numberLabels, long totalTime, TypedCallback listener) {
        this.context = context;
        this.userName = userName;
        this.numberLabels = numberLabels;
        this.totalTime = totalTime;
        this.listener = listener;
    }

    /**
     * Parses the JSON string itself. The outer try only catches a null body, whose toString()
     * throws and is printed without calling the listener; the inner try turns every other failure
     * into DATA_ERROR.
     */
    @Override
    public void onData(String result, String data) {
        String resultData = (String) data;
        try {
            resultData.toString();
            boolean debugEnabled = DebugLog.debugEnabled;
            List<DeviceInfo> todayCarLists = new ArrayList<>();
            try {

                JSONObject jsonObject = new JSONObject(resultData);
                // getJSONArray throws when the key is absent or is not an array, which lands in
                // the inner catch as DATA_ERROR rather than NODATA.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray == null || jsonArray.length() == 0) {
                    listener.onError(NetworkReasonEnums.NODATA, context.getString(R.string.str_no_data));
                    return;
                }

                // Only the first element's Point string is read; any further elements of the array
                // are ignored.
                String point = jsonArray.getJSONObject(0).getString("Point");

                if (TextUtils.isEmpty(point) || TextUtils.isEmpty(point.substring(0, point.length()))) {
                    listener.onError(NetworkReasonEnums.NODATA, context.getString(R.string.str_no_data));
                    return;
                }

                point = point.substring(0, point.length());
                // Each point is a comma list read as longitude, latitude, timestamp, speed,
                // setHangxiang value, other message and an optional positioning type. For example,
                // "113.9,22.5,1000,36.5,90,x,16" gives latitude 22.5, longitude 113.9 and type 16.
                String[] historyLines = point.split(";");

                // 1000 for latitude and longitude and -1000 for time are sentinels meaning "no
                // previous point", so the first point adds neither distance nor stop time; 1000
                // lies outside any valid coordinate range.
                double tempLatitude = 1000;
                double tempLongitude = 1000;
                long tempTime = -1000;
                double SumDistance = 0;
                long SumStopTime = 0;

                DeviceInfo carInfo;
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                BaseDao historyStore = (BaseDao) StorageManager.getInstance(context).getHistoryStore();
                // Clearing first leaves the store holding only this response's points. A failure
                // partway through leaves the points inserted so far.
                historyStore.deleteAll();
                BaseDao userDeviceStore = (BaseDao) StorageManager.getInstance(context).getUserDeviceStore();
                // The first stored user device supplies the icon type copied onto every point. If
                // it yields null, the first getIconType throws and the response ends as
                // DATA_ERROR.
                DeviceInfo draw_carInfo_new = (DeviceInfo) userDeviceStore.findFirst(new DeviceInfo());
                // Serial numbers start at 1 and advance only on labelled points, so labels stay
                // consecutive even when unlabelled points sit between them.
                int needNumber = 1;
                for (int j = 0; j < historyLines.length; j++) {
                    carInfo = new DeviceInfo();
                    carInfo.setUser_name(userName);
                    carInfo.setIconType(draw_carInfo_new.getIconType());
                    String[] temp = historyLines[j].split(",");
                    double latitude = Double.valueOf(temp[1]);
                    double longitude = Double.valueOf(temp[0]);
                    long sys_time = Long.valueOf(temp[2]);
                    carInfo.setHistoryOtherMsg(temp[5]);
                    if (tempTime != -1000) {
                        long interval = sys_time - tempTime;
                        // Only gaps up to 3*60*1000 = 180000 count. For example, timestamps 0,
                        // 60000 and 400000 add 60000 and skip the 340000 gap.
                        if (interval <= 3 * 60 * 1000) {
                            SumStopTime += interval;
                        }
                    }
                    if (tempLatitude != 1000 && tempLongitude != 1000) {
                        // haversine distance in metres
                        double halfDLat = (tempLatitude - latitude) * Math.PI / 180.0 / 2.0;
                        double sinHalfDLat = Math.sin(halfDLat);
                        double cosLat = Math.cos(tempLatitude * Math.PI / 180.0) * Math.cos(latitude * Math.PI / 180.0);
                        double halfDLng = (tempLongitude - longitude) * Math.PI / 180.0 / 2.0;
                        double sinHalfDLng = Math.sin(halfDLng);
                        double h = sinHalfDLng * (sinHalfDLng * cosLat) + sinHalfDLat * sinHalfDLat;
                        // Worked example: moving 0.001 degrees of latitude at the same longitude
                        // gives halfDLat ≈ 8.727e-6 rad and h ≈ 7.6e-11, so distance ≈ 8.727e-6 ×
                        // 2 × 6371000 ≈ 111.2 metres.
                        double distance = Math.atan2(Math.sqrt(h), Math.sqrt(1.0 - h)) * 2.0 * 6371000.0;
                        SumDistance = SumDistance + distance;
                    }
                    // The current point becomes the previous one only after both sums have used
                    // it, so each step measures against the point just before.
                    tempLatitude = latitude;
                    tempLongitude = longitude;
                    tempTime = sys_time;
                    carInfo.setLat(latitude);
                    carInfo.setLng(longitude);
                    // The timestamp text also fills the sim id and, parsed as a long, the
                    // datetime, heart and system times.
                    carInfo.setSim_id(temp[2]);
                    carInfo.setDatetime(Long.valueOf(temp[2]));
                    carInfo.setHeart_time(Long.valueOf(temp[2]));
                    carInfo.setSys_time(Long.valueOf(temp[2]));
                    carInfo.setSu(temp[3]);
                    String PositioningWay = "0";
                    try {
                        // A six-field point has no temp[6]. The index exception is swallowed and
                        // the type stays "0", so such points are never number-labelled.
                        PositioningWay = temp[6];
                    } catch (Exception e) {
                        // the positioning type is optional
                    }
                    carInfo.setSetSignalType(PositioningWay);
                    carInfo.setMore(false);
                    carInfo.setMotionState("2");
                    // Speed is reformatted to two decimals, e.g. "36.5" becomes "36.50km/h", while
                    // setSu above keeps the raw text. A non-numeric speed throws into DATA_ERROR.
                    carInfo.setMotionDescription(decimalFormat.format(Double.parseDouble(temp[3])) + "km/h");
                    carInfo.setHangxiang(Float.valueOf(temp[4]));

                    // Labelled points override the user name, the speed description and the motion
                    // state "2" set above.
                    if (numberLabels && (PositioningWay.equals("16") || PositioningWay.equals("1"))) {
                        carInfo.setUser_name(context.getString(R.string.str_serial_number) + needNumber);
                        needNumber++;
                        carInfo.setMyLoc(false);
                        carInfo.setEnable(true);
                        carInfo.setExpire(false);
                        carInfo.setMotionState("0");
                        if (PositioningWay.equals("16")) {
                            carInfo.setMotionDescription("LBS");
                        } else {
                            carInfo.setMotionDescription("WIFI");
                        }
                    }
                    todayCarLists.add(carInfo);
                    historyStore.insert(carInfo);

                }
                String summary = "distance=" + SumDistance + " totalStopTime=" + SumStopTime;
                boolean summaryDebugEnabled = DebugLog.debugEnabled;
                History mHistory = new History();
                mHistory.setCarInfos(todayCarLists);
                mHistory.setDistance(SumDistance);
                // The reported stop time is totalTime minus the summed short gaps; e.g. totalTime
                // 3600000 with gaps summing 3000000 gives 600000.
                mHistory.setTotalStopTime(totalTime - SumStopTime);
                // The listener is called only after every point is parsed and stored, so a failure
                // on any point yields DATA_ERROR and no History.
                listener.onSuccess(mHistory);
            } catch (Exception e) {
                e.printStackTrace();
                listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same steps as onData on the string argument, with the same NODATA, DATA_ERROR and
     * silent null-body outcomes. A change to the parsing must be made in both methods for the two
     * paths to agree.
     */
    @Override
    public void onSuccess(String result, String mString) {

        try {
            mString.toString();
            boolean debugEnabled = DebugLog.debugEnabled;
            List<DeviceInfo> todayCarLists = new ArrayList<>();
            try {

                JSONObject jsonObject = new JSONObject(mString);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray == null || jsonArray.length() == 0) {
                    listener.onError(NetworkReasonEnums.NODATA, context.getString(R.string.str_no_data));
                    return;
                }

                String point = jsonArray.getJSONObject(0).getString("Point");

                if (TextUtils.isEmpty(point) || TextUtils.isEmpty(point.substring(0, point.length()))) {
                    listener.onError(NetworkReasonEnums.NODATA, context.getString(R.string.str_no_data));
                    return;
                }

                point = point.substring(0, point.length());
                // split(";") drops trailing empty strings, so a trailing semicolon adds no point.
                // An empty piece between two semicolons gives a one-field array, and temp[1] then
                // throws into DATA_ERROR.
                String[] historyLines = point.split(";");

                double tempLatitude = 1000;
                double tempLongitude = 1000;
                long tempTime = -1000;
                double SumDistance = 0;
                long SumStopTime = 0;

                DeviceInfo carInfo;
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                BaseDao historyStore = (BaseDao) StorageManager.getInstance(context).getHistoryStore();
                historyStore.deleteAll();
                BaseDao userDeviceStore = (BaseDao) StorageManager.getInstance(context).getUserDeviceStore();
                DeviceInfo draw_carInfo_new = (DeviceInfo) userDeviceStore.findFirst(new DeviceInfo());
                int needNumber = 1;
                for (int j = 0; j < historyLines.length; j++) {
                    carInfo = new DeviceInfo();
                    carInfo.setUser_name(userName);
                    carInfo.setIconType(draw_carInfo_new.getIconType());
                    String[] temp = historyLines[j].split(",");
                    double latitude = Double.valueOf(temp[1]);
                    double longitude = Double.valueOf(temp[0]);
                    long sys_time = Long.valueOf(temp[2]);
                    carInfo.setHistoryOtherMsg(temp[5]);
                    // The gap is counted as soon as a previous timestamp exists. A negative gap,
                    // where timestamps run backwards, also passes the <= test and lowers the sum.
                    if (tempTime != -1000) {
                        long interval = sys_time - tempTime;
                        if (interval <= 3 * 60 * 1000) {
                            SumStopTime += interval;
                        }
                    }
                    // Both previous coordinates must differ from the 1000 sentinel before a
                    // distance is added, so n points contribute n-1 segments.
                    if (tempLatitude != 1000 && tempLongitude != 1000) {
                        // haversine distance in metres
                        double halfDLat = (tempLatitude - latitude) * Math.PI / 180.0 / 2.0;
                        double sinHalfDLat = Math.sin(halfDLat);
                        double cosLat = Math.cos(tempLatitude * Math.PI / 180.0) * Math.cos(latitude * Math.PI / 180.0);
                        double halfDLng = (tempLongitude - longitude) * Math.PI / 180.0 / 2.0;
                        double sinHalfDLng = Math.sin(halfDLng);
                        double h = sinHalfDLng * (sinHalfDLng * cosLat) + sinHalfDLat * sinHalfDLat;
                        double distance = Math.atan2(Math.sqrt(h), Math.sqrt(1.0 - h)) * 2.0 * 6371000.0;
                        SumDistance = SumDistance + distance;
                    }
                    tempLatitude = latitude;
                    tempLongitude = longitude;
                    tempTime = sys_time;
                    carInfo.setLat(latitude);
                    carInfo.setLng(longitude);
                    carInfo.setSim_id(temp[2]);
                    carInfo.setDatetime(Long.valueOf(temp[2]));
                    carInfo.setHeart_time(Long.valueOf(temp[2]));
                    carInfo.setSys_time(Long.valueOf(temp[2]));
                    carInfo.setSu(temp[3]);
                    String PositioningWay = "0";
                    try {
                        PositioningWay = temp[6];
                    } catch (Exception e) {
                        // the positioning type is optional
                    }
                    // The stored signal type is the raw positioning text, or "0" when absent.
                    carInfo.setSetSignalType(PositioningWay);
                    carInfo.setMore(false);
                    carInfo.setMotionState("2");
                    carInfo.setMotionDescription(decimalFormat.format(Double.parseDouble(temp[3])) + "km/h");
                    carInfo.setHangxiang(Float.valueOf(temp[4]));

                    if (numberLabels && (PositioningWay.equals("16") || PositioningWay.equals("1"))) {
                        carInfo.setUser_name(context.getString(R.string.str_serial_number) + needNumber);
                        needNumber++;
                        carInfo.setMyLoc(false);
                        carInfo.setEnable(true);
                        carInfo.setExpire(false);
                        carInfo.setMotionState("0");
                        if (PositioningWay.equals("16")) {
                            carInfo.setMotionDescription("LBS");
                        } else {
                            carInfo.setMotionDescription("WIFI");
                        }
                    }
                    todayCarLists.add(carInfo);
                    // Each point is inserted in turn, so the store's content matches todayCarLists
                    // when the loop finishes.
                    historyStore.insert(carInfo);

                }
                String summary = "distance=" + SumDistance + " totalStopTime=" + SumStopTime;
                boolean summaryDebugEnabled = DebugLog.debugEnabled;
                History mHistory = new History();
                // The History keeps the points in the order of the Point string.
                mHistory.setCarInfos(todayCarLists);
                mHistory.setDistance(SumDistance);
                mHistory.setTotalStopTime(totalTime - SumStopTime);
                listener.onSuccess(mHistory);
            } catch (Exception e) {
                e.printStackTrace();
                listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
        listener.onError(reason, message);
    }
}
