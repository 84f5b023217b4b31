/*
 * Builds the HTML text of a device's map info window from one DeviceInfo: a status line, a
 * description or charging line, the lines enabled in the product type's ShowParameterConfig, time
 * lines, and a name header with signal and battery icons that is inserted in front of everything
 * else. Flag lines read single characters of the status string, and number lines read fixed
 * positions of the comma-separated statenumber string. The singleton keeps the last config and
 * DeviceInfo between calls and reloads the config from the storage store only when the product
 * type changes or nothing is cached. Icons become PNG data URIs through bitmapToDataUri.
 */
package app.map.info;

import lib.motion.AddressLookup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libcomentity.UserTypeConfig.ShowParameterConfig;

import util.StringUtils;

import app.common.DebugLog;

import app.device.poll.MapSelector;

import app.cache.store.StorageManager;


import app.db.crud.CrudDao;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MapInfoBuilder {
    /**
     * The timestamp is taken once when the class is initialised, so every read in one process gets
     * the same query value.
     */
    public static final String MAP_URL = "file:///android_asset/map/mapv3.html?t=" + System.currentTimeMillis();
    /**
     * Created on the first getInstance call; it also holds the config cache that buildDescription
     * reads and updates.
     */
    public static MapInfoBuilder instance;
    /**
     * The DeviceInfo of the previous buildDescription call, compared by product type to decide
     * whether the cached config still applies.
     */
    public DeviceInfo deviceInfo = null;
    /**
     * Config for the current product type; it is replaced by a store query that may return null,
     * which hides every configurable line and forces a reload on the next call.
     */
    public ShowParameterConfig showParameterConfig = new ShowParameterConfig();
    public MapInfoBuilder(Context context) {
    }

    /**
     * Creates the shared instance when none exists; later calls return it and ignore their
     * context, which the constructor does not keep either.
     */
    public static MapInfoBuilder getInstance(Context context) {
        if (instance == null) {
            synchronized (MapInfoBuilder.class) {
                instance = new MapInfoBuilder(context);
            }
        }
        return instance;
    }

    /**
     * Besides returning the HTML joined by <br/> tags, this can change the passed DeviceInfo's
     * motion description and always updates this object's cached device and config.
     */
    public String buildDescription(Context context, DeviceInfo deviceInfo) {
        Context appContext = context.getApplicationContext();

        StringBuilder sbInfo = new StringBuilder();

        // For motion state "2" the speed, parsed from getSu as a double, and the heading are
        // appended in brackets, e.g. "Moving" becomes "Moving[...]"; the contains check stops a
        // second call on the same object from appending twice, though the string is built and
        // getSu parsed either way.
        if (!TextUtils.isEmpty(deviceInfo.getMotionState()) && deviceInfo.getMotionState().equals("2")) {//若是行驶状态，需要补齐中括号
            String s = deviceInfo.getMotionDescription() + "[" + AddressLookup.formatSpeedDirection(appContext, Double.parseDouble(deviceInfo.getSu()), deviceInfo.getHangxiang()) + "]";
            if (!deviceInfo.getMotionDescription().contains("[")) {
                deviceInfo.setMotionDescription(s);
            }
        }

        // Own-location entries get no status line and, further down, no time lines.
        if (!deviceInfo.isMyLoc()) {
            sbInfo.append(String.format(appContext.getString(R.string.str_statue_map), htmlEscape(deviceInfo.getMotionDescription())));
        }


        if (!TextUtils.isEmpty(deviceInfo.getDescribe())) {
            String des;
            String charge;//充电状态
            Map<String, String> desDataMap = deviceInfo.getDescribeMap();
            // A ChargingState entry replaces the description text with a charging line: any value
            // containing "Charging" (case-sensitive) reads as charging, anything else as
            // uncharged.
            if (null != desDataMap && desDataMap.size() > 0) {
                charge = desDataMap.get("ChargingState");
                if (!TextUtils.isEmpty(charge)) {
                    des = String.format(appContext.getString(R.string.str_charger), appContext.getString(charge.contains("Charging") ? R.string.com_charging : R.string.com_uncharged));
                } else {
                    des = htmlEscape(deviceInfo.getDescribe());
                }
            } else {
                des = String.format("%s", htmlEscape(deviceInfo.getDescribe()));
            }
            sbInfo.append("<br/>");
            sbInfo.append(des);
        }

        // The cached config is kept when a previous DeviceInfo and a config exist and the new
        // product type is empty or equal to the previous one; e.g. "A" then "B" reloads, "A" then
        // "" keeps A's config. Otherwise the first store row whose name equals the product type is
        // loaded.
        if (this.deviceInfo != null && showParameterConfig != null && !(!TextUtils.isEmpty(deviceInfo.getProduct_type())
                && !deviceInfo.getProduct_type().equals(this.deviceInfo.getProduct_type()))) {
            ;
        } else {
            CrudDao dao = StorageManager.getInstance(appContext).getShowParameterStore();
            ShowParameterConfig queryEntity = new ShowParameterConfig();
            String[] where = new String[]{"name"};
            String[] w = new String[]{deviceInfo.getProduct_type()};
            showParameterConfig = (ShowParameterConfig) dao.queryFirstByFields(queryEntity, where, w, null, null, null);
        }
        // Saved only after the comparison so the next call compares against this device.
        this.deviceInfo = deviceInfo;
        String imgIcs = "";//名称旁显示的图标
        // Both a config and a product type are needed; without them only the status, description,
        // time and name parts remain.
        if (showParameterConfig != null && !TextUtils.isEmpty(deviceInfo.getProduct_type())) {
            showParameterConfig.toString();
            boolean debugEnabled = DebugLog.debugEnabled;

            // Status characters used below: 0 ACC, 1 guard, 2 oil, 3 charger, 4 door, 6 main
            // power, 7 defend; only the index-7 read checks the length, so each other enabled line
            // needs the string long enough for its index.
            String status = deviceInfo.getStatus();
                /*ACC**/
            if (showParameterConfig.acc != 0) {
                int accValue = R.string.str_off;
                // ACC reads on only when status[0] is "1" and the motion state is not "0".
                if (status.substring(0, 1).equals("1") && !deviceInfo.getMotionState().equals("0")) {
                    accValue = R.string.str_on;
                }
                String acc = String.format(appContext.getString(R.string.str_acc), appContext.getString(accValue));
                sbInfo.append("<br/>");
                sbInfo.append(acc);
            }

                /*设防**/
            if (MapSelector.isLoaded) {
                //特殊处理设防
                String defend = "1";//关闭状态默认是开启的
                // Defend defaults to "1"; a non-empty ExtData supplies its "Defend" value, which
                // becomes the text "null" when absent and so still shows the line. Only "0"
                // suppresses it.
                HashMap extData = showParameterConfig.ExtData;
                if (extData != null && !extData.isEmpty()) {
                    defend = "" + extData.get("Defend");
                }
                if (!TextUtils.isEmpty(defend) && defend.equals("0")) {
                    //无此功能
                } else {
                    // In this branch the guard flag is ignored and the state comes from status[7];
                    // e.g. "10000001" shows fortified, and a status shorter than 8 shows disarmed.
                    if (status.length() >= 8) {
                        defend = status.substring(7, 8);
                    } else {
                        defend = "0";
                    }
                    String guard = String.format(appContext.getString(R.string.str_guard), appContext.getString(defend.equals("1") ? R.string.str_fortification : R.string.str_disarm));
                    sbInfo.append("<br/>");
                    sbInfo.append(guard);
                }


            } else if (showParameterConfig.guard != 0) {
                // When the map selector is not loaded, guard comes from status[1] instead.
                int guardValue = R.string.str_disarm;
                if (status.substring(1, 2).equals("1")) {
                    guardValue = R.string.str_fortification;
                }
                String guard = String.format(appContext.getString(R.string.str_guard), appContext.getString(guardValue));
                sbInfo.append("<br/>");
                sbInfo.append(guard);
            }

                /*经纬度*/
            if (showParameterConfig.latlngNumber != 0) {
                // Longitude is passed first and latitude second, each rounded to five decimals,
                // e.g. 113.123456 becomes 113.12346; <nobr> keeps the pair on one line.
                String latlng = String.format(appContext.getString(R.string.basemapdesn_lat_lon), "" + new DecimalFormat("#0.00000").format(deviceInfo.getLng()), "" + new DecimalFormat("#0.00000").format(deviceInfo.getLat()));
                sbInfo.append("<br/>");
                sbInfo.append("<nobr>" + latlng + "</nobr>");
            }

                /*断油断电*/
            if (showParameterConfig.oilElec != 0) {
                // Oil reads status[2] and main power status[6]; "1" means connected, anything else
                // cut off, and both join into one line separated by a comma.
                String oil = String.format(appContext.getString(R.string.str_oil_way), String.format(appContext.getString(status.substring(2, 3).equals("1") ? R.string.str_connect : R.string.str_to_break_off)));
                String ele = String.format(appContext.getString(R.string.str_the_main_power), String.format(appContext.getString(status.substring(6, 7).equals("1") ? R.string.str_connect : R.string.str_to_break_off)));
                String oilElect = String.format(appContext.getString(R.string.str_oilElec), StringUtils.concat(oil, ",", ele));
                sbInfo.append("<br/>");
                sbInfo.append(oilElect);
            }

                /*充电*/
            if (showParameterConfig.charger != 0) {
                // Charger reads status[3].
                String text = String.format(appContext.getString(R.string.str_charger), appContext.getString(status.substring(3, 4).equals("1") ? R.string.str_on : R.string.str_off));
                sbInfo.append("<br/>");
                sbInfo.append(text);
            }
                /*门*/
            if (showParameterConfig.door != 0) {
                // Door reads status[4].
                String text = String.format(appContext.getString(R.string.str_door), appContext.getString(status.substring(4, 5).equals("1") ? R.string.str_on : R.string.str_off));
                sbInfo.append("<br/>");
                sbInfo.append(text);
            }

            /*拓展字段，下标： 0里程,1油量,2载重量,3温度,4电池电量,5主电压,6GPS卫星数,7GSM信号,8正反转,9车辆状态,10锁次数,11-13温度,14高度,15定位类型*/
            String strNum = deviceInfo.getStatenumber();
            String[] nums = new String[0];
            if (strNum != null) {
                // Empty trailing fields keep their positions, so "5,,," yields four entries. Each
                // enabled line reads a fixed index: temperature needs 14 entries, height 15 and
                // signal type 16. A null statenumber leaves the array empty.
                nums = deviceInfo.getStatenumber().split(",", -1);
                // Entries are escaped once here because each is inserted into the HTML unchanged
                // below.
                for (int i = 0; i < nums.length; i++) {
                    nums[i] = htmlEscape(nums[i]);
                }
            }
            if (showParameterConfig.milNumber != 0) {
                String text = String.format(appContext.getString(R.string.str_milNumber), nums[0]);
                sbInfo.append("<br/>");
                sbInfo.append(text);
            }
            if (showParameterConfig.oilNumber != 0) {
                String text = String.format(appContext.getString(R.string.str_oilNumber), nums[1]);
                sbInfo.append("<br/>");
                sbInfo.append(text);
            }
            if (showParameterConfig.weightNumber != 0) {
                String text = String.format(appContext.getString(R.string.str_weightNumber), nums[2]);
                sbInfo.append("<br/>");
                sbInfo.append(text);
            }
            if (showParameterConfig.tempcNumber != 0) {
                // Temperature lists the four sensors at indices 3, 11, 12 and 13, separated by
                // commas.
                String text = String.format(appContext.getString(R.string.str_tempcNumber), nums[3] + "," + nums[11] + "," + nums[12] + "," + nums[13]);
                sbInfo.append("<br/>");
                sbInfo.append(text);
            }
            if (showParameterConfig.betteryVNumber != 0) {
                // Values up to 100 show as a whole percent and larger ones as volts after
                // subtracting 100: "85" gives "85%", "112.46" gives "12.5V". Text that does not
                // parse is logged and shown raw with "%".
                String sBattery = nums[4];
                String sUint = "%";
                try {
                   /*
                    * <=100 电量百分比
                    * >100 电压值（减去100）
                    * */
                    double d = Double.parseDouble(sBattery);
                    if (d > 100) {
                        sBattery = new DecimalFormat("#0.0").format(d - 100);
                        sUint = "V";
                    } else {
                        sBattery = new DecimalFormat("#0").format(d);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bitmapToDataUri(BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.im_electric),sBattery + sUint);
                // The battery text goes into the header icons, floated right, not into the body
                // lines.
                imgIcs = imgIcs + "<div style=\"position:relative; float:right\"><span id=\"soc\">" + sBattery + sUint + "</span></div>";
            }
            if (showParameterConfig.powerVNumber != 0) {
                String text = String.format(appContext.getString(R.string.str_powerVNumber), nums[5]);
                sbInfo.append("<br/>");
                sbInfo.append(text);
            }
            if (showParameterConfig.gpscountNumber != 0) {
                String text = String.format(appContext.getString(R.string.str_gpscountNumber), nums[6]);
                sbInfo.append("<br/>");
                sbInfo.append(text);
            }
            if (showParameterConfig.gsmlevelNumber != 0) {
                int iconRes = com.calrolix.ffb.libbaidumap.R.mipmap.im_gsm_s1;//一格
                try {
                    // Unparsable or non-positive levels keep one bar; (0,40) gives two, [40,60)
                    // three, [60,80) four and 80 or more five, e.g. 55 picks im_gsm_s3.
                    double dLevel = Double.parseDouble(nums[7]);
                    if (dLevel > 0 && dLevel < 40) {
                        iconRes = com.calrolix.ffb.libbaidumap.R.mipmap.im_gsm_s2;
                    } else if (dLevel >= 40 && dLevel < 60) {
                        iconRes = com.calrolix.ffb.libbaidumap.R.mipmap.im_gsm_s3;
                    } else if (dLevel >= 60 && dLevel < 80) {
                        iconRes = com.calrolix.ffb.libbaidumap.R.mipmap.im_gsm_s4;
                    } else if (dLevel >= 80) {
                        iconRes = com.calrolix.ffb.libbaidumap.R.mipmap.im_gsm_s5;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String imgTag = "<img src=\"" + bitmapToDataUri(BitmapFactory.decodeResource(appContext.getResources(), iconRes),"" ) + "\"/>";
                // Prepended, so the signal icon precedes the battery span in the header even
                // though the battery part was built first.
                imgIcs = "<div style=\"float:right\">&nbsp;" + imgTag + "</div>" + imgIcs;
            }
            if (showParameterConfig.Clockwise != 0) {
                // Only "1" counts as forward; any other value, including an empty entry, shows
                // reverse.
                String text = String.format(appContext.getString(R.string.str_clockwise), appContext.getString(nums[8].equals("1") ? R.string.com_forward : R.string.com_reverse));
                sbInfo.append("<br/>");
                sbInfo.append(text);
            }
            if (showParameterConfig.vehicle != 0) {
                String text = String.format(appContext.getString(R.string.str_vehicle_status), nums[9]);
                sbInfo.append("<br/>");
                sbInfo.append(text);
            }
            if (showParameterConfig.lockcnt != 0) {
                String text = String.format(appContext.getString(R.string.str_lockcnt), nums[10]);
                sbInfo.append("<br/>");
                sbInfo.append(text);
            }
            /*高度*/
            if (showParameterConfig.heightNumber != 0) {
                String text = String.format(appContext.getString(R.string.str_heightNumber), nums[14]);
                sbInfo.append("<br/>");
                sbInfo.append(text);
            }

            if (showParameterConfig.SignalType != 0) {
                String signalType = nums[15];
                // Codes map as "0" to the localized com_loc_type_beidou text, "1" to WIFI and "16"
                // to LBS; any other value shows Unknown.
                if (signalType.equals("0")) {
                    signalType = appContext.getString(R.string.com_loc_type_beidou);
                } else if (signalType.equals("1")) {
                    signalType = "WIFI";
                } else if (signalType.equals("16")) {
                    signalType = "LBS";
                } else {
                    signalType = "Unknown";
                }
                String signalTypeText = String.format(appContext.getString(R.string.str_signalType), signalType);
                sbInfo.append("<br/>");
                sbInfo.append(signalTypeText);
            }

        }

        if (!deviceInfo.isMyLoc()) {
            String heartInfo = "";
            // With a config, the location time from getSys_time is added first and the heart time
            // follows under the signal-time label; without one only the heart time appears, under
            // the plain map-time label.
            if (showParameterConfig != null && !TextUtils.isEmpty(deviceInfo.getProduct_type())) {
                heartInfo = String.format(appContext.getString(R.string.str_map_signal_time), formatTime(deviceInfo.getHeart_time()));
                String sysInfo = String.format(appContext.getString(R.string.str_loc_map), formatTime(deviceInfo.getSys_time()));
                sbInfo.append("<br/>");
                sbInfo.append(sysInfo);
            } else {
                heartInfo = String.format(appContext.getString(R.string.str_map_time), formatTime(deviceInfo.getHeart_time()));
            }
            sbInfo.append("<br/>");
            sbInfo.append(heartInfo);
        }

        if (!TextUtils.isEmpty(deviceInfo.getUser_name())) {
            String ss;
            // Own location shows the bare escaped name; others get the localized name label in
            // front.
            if (deviceInfo.isMyLoc()) {
                ss = htmlEscape(deviceInfo.getUser_name());
            } else {
                ss = String.format(appContext.getString(R.string.com_name) + ":%s", htmlEscape(deviceInfo.getUser_name()));
            }
            // The header with the icons is inserted at position 0 of the whole text, so icons
            // appear only when a user name is present.
            imgIcs = StringUtils.concat(ss, "&emsp;", imgIcs, "&nbsp;<br/>");
            sbInfo.insert(0, "<nobr>" + imgIcs+ "</nobr>");
        }

        return sbInfo.toString();
    }

    private static String htmlEscape(String text) {
        // Passes null through instead of encoding it.
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    public final String formatTime(long time) {
        // Interprets time as epoch milliseconds in the device's default time zone; e.g. 0 gives
        // "1970-01-01 00:00:00" in UTC. A new formatter per call means none is shared between
        // threads.
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);

    }

    /**
     * Returns null when the bitmap is null or encoding throws, and recycles the bitmap it
     * compressed: the argument itself when it is at most 21 pixels wide, otherwise the scaled
     * copy.
     */
    public final String bitmapToDataUri(Bitmap bitmap,String alt) {
        String dataUri = null;
        if (bitmap != null) {
            ByteArrayOutputStream baos = null;
            try {
                int iw = bitmap.getWidth();
                int ih = bitmap.getHeight();
                int w = 21;//最大宽度
                // Wider images are scaled to 21 pixels wide with both axes by the same factor,
                // since the y expression reduces to w/iw; e.g. 42x30 becomes 21x15.
                if (iw > w) {
                    float ratio = 1;
                    ratio = (float) w / iw;
                    android.graphics.Matrix matrix = new android.graphics.Matrix();
                    matrix.postScale(ratio, (float) w * ih / iw / ih);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, iw, ih, matrix, true);
                }
                TextUtils.isEmpty(alt);// alt 参数未使用
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                baos.flush();
                baos.close();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // PNG bytes; NO_WRAP keeps the base64 on one line for the data URI.
                String base64Str = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
                dataUri = "data:image/png;base64," + base64Str;
            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                try {
                    if (baos != null) {
                        baos.flush();
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return dataUri;
    }
}
