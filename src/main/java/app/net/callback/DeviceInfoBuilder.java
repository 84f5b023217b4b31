/*
 * Turns a raw device table from the server into DeviceInfo objects, stores them and reports to a
 * TypedCallback. run() checks the response flag, then reads only the first DevicesRaw block, whose
 * Key gives the column index of each field in every record row. Each row is parsed into a motion
 * state, position source, battery text, expiry state and sort letter, and collected in a list.
 * That list replaces the contents of a device store chosen by fromCache, and on a server fetch the
 * group table is rebuilt too. The listener then gets the last parsed device, null, or an error.
 */
package app.net.callback;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.libcomentity.AllDevicesRaw;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.R;

import app.cache.store.StorageManager;
import app.common.DebugLog;
import app.db.crud.CrudDao;
import app.db.dao.BaseDao;
import network.callback.TypedCallback;
import app.net.util.PinyinHelper;
import lookup.AddressLookup;
import f.e.b.timepicker.util.DateUtils2;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implemented as a Runnable so the parse and the database rewrite can be handed to another thread;
 * nothing here starts a thread itself.
 */
public final class DeviceInfoBuilder implements Runnable {

    public final AllDevicesRaw rawDevices;
    public final Context context;
    public final TypedCallback callback;
    /**
     * True when the raw data comes from a cached copy: the user device store is rewritten and
     * groups are left alone. False writes the device store and rebuilds the groups.
     */
    public final boolean fromCache;

    public DeviceInfoBuilder(AllDevicesRaw rawDevices, Context context, TypedCallback callback, boolean fromCache) {
        this.rawDevices = rawDevices;
        this.context = context;
        this.callback = callback;
        this.fromCache = fromCache;
    }

    @Override
    public void run() {
        // Every failure below, including index, parse and null errors from a malformed row, falls
        // to the outer catch and is reported as DATA_ERROR; an exception thrown by the listener's
        // onSuccess ends up there too.
        try {
            final PinyinHelper pinyinHelper = PinyinHelper.getInstance();
            if (!rawDevices.isSuccess()) {
                String errorCode = rawDevices.getErrorCode();
                // A server-side failure is mapped to a localized message by its error code; when
                // none is found, the generic get-failed text is formatted with a try-again hint.
                String message = AddressLookup.getErrorMessage(context, errorCode);
                callback.onError(NetworkReasonEnums.RETURNFALSE, TextUtils.isEmpty(message) ? String.format(context.getString(R.string.str_get_fail), context.getString(R.string.str_please_try_again)) : message);
                return;
            }

            final List<AllDevicesRaw.DevicesRaw> allDevices = rawDevices.getData();
            if (allDevices == null) {
                callback.onSuccess(null);
                return;
            }

            // Only the first block is read; an empty data list makes get(0) throw, so that case
            // ends in DATA_ERROR rather than null.
            AllDevicesRaw.DevicesRaw devices = allDevices.get(0);
            final List<List<String>> records = devices.getRecords();
            if (records == null) {
                callback.onSuccess(null);
                return;
            }
            final AllDevicesRaw.Key key = devices.getKey();
            if (key == null) {
                callback.onSuccess(null);
                return;
            }
            int size = records.size();
            // A fresh instance is filled for every record, so after the loop it holds the last
            // record, which is what the sim_id check and onSuccess see. Fields set only on some
            // paths keep their defaults.
            DeviceInfo deviceInfo = new DeviceInfo();
            // Used only to render the heart time for the not-enabled test below, so that test
            // depends on the device's default time zone.
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            final CrudDao<DeviceInfo> deviceStore;
            if (fromCache) {
                deviceStore = StorageManager.getInstance(context).getUserDeviceStore();
            } else {
                deviceStore = StorageManager.getInstance(context).getDeviceStore();
            }

            if (size > 0) {
                DecimalFormat df = new DecimalFormat("#.00");
                // Start time for the elapsed-time debug log that is written after the stores are
                // updated.
                final long nowTime = System.currentTimeMillis();
                final List<DeviceInfo> parsed = new ArrayList<DeviceInfo>();
                for (int i = 0; i < size; i++) {
                    deviceInfo = new DeviceInfo();
                    final List<String> valueList = records.get(i);

                    // Every column position comes from the Key; a missing index or a non-numeric
                    // value throws and aborts the whole batch, not just this row.
                    long mac_stime = Long.parseLong(valueList.get(key.getDatetime()));//GPS时间
                    long mac_time = Long.parseLong(valueList.get(key.getHeart_time()));//心跳时间
                    String heartDate = dateFormat.format(new Date(mac_time));
                    long server_time = Long.parseLong(valueList.get(key.getServer_time()));//服务器时间
                    long mac_sys_time = Long.parseLong(valueList.get(key.getHeart_time()));
                    double speed_s = Double.parseDouble(valueList.get(key.getSu()));
                    // mac_time and mac_sys_time read the same heart_time column, so totalTime is
                    // the gap between server time and the last heartbeat.
                    final long totalTime = server_time - mac_sys_time;
                    long totalGpsTime;
                    // A record counts as not enabled when its formatted heart time equals this
                    // fixed literal or its speed column is exactly "-9"; such devices get state
                    // "0" and skip the offline, GPS and speed tests.
                    if (heartDate.equals("1970-01-01 08:00:00") || valueList.get(key.getSu()).equals("-9")) {
                        deviceInfo.setMotionState("0");
                        deviceInfo.setMotionDescription(context.getString(R.string.str_isNotEnabled));
                        deviceInfo.setEnable(false);
                        deviceInfo.setTotleTime(totalTime);
                        deviceInfo.setTotleTimeDescription(DateUtils2.getInstance().formatDuration(context, totalTime));
                    } else {
                        // Enabled devices are classed in order: a heartbeat gap over 1500000 ms
                        // (25 minutes) is offline "0", else a GPS gap over 300000 ms (5 minutes)
                        // is static "1", else a speed above 5 is moving "2", else static. Example:
                        // server 2000000 and heart 400000 give 1600000, so the device is offline.
                        deviceInfo.setEnable(true);
                        //已启用
                        if (totalTime > 1500000) {
                            //链接断开 超过25分钟断开连接 离线
                            deviceInfo.setMotionState("0");
                            deviceInfo.setTotleTime(totalTime);
                            String formatDure = DateUtils2.getInstance().formatDuration(context, totalTime);
                            deviceInfo.setMotionDescription(context.getString(R.string.str_off_line) + "(" + formatDure + ")");
                            deviceInfo.setTotleTimeDescription(context.getString(R.string.str_off_line) + "\n" + formatDure);
                        } else if ((totalGpsTime = server_time - mac_stime) > 300000) {
                            //GPS 语句多久没上报了 超过五分钟 静止
                            deviceInfo.setMotionState("1");
                            // totalGpsTime is assigned only when the offline test fails, so it is
                            // read only in this branch and the ones after it.
                            deviceInfo.setTotleTime(totalGpsTime);
                            String formatDure = DateUtils2.getInstance().formatDuration(context, totalGpsTime);
                            deviceInfo.setMotionDescription(context.getString(R.string.str_static) + "(" + formatDure + ")");
                            deviceInfo.setTotleTimeDescription(context.getString(R.string.str_static) + "\n" + formatDure);
                        } else if (speed_s > 5) {
                            //动了 计算速度
                            deviceInfo.setMotionState("2");
                            // Moving devices get no totleTime, so that field keeps the DeviceInfo
                            // default. The speed text has two decimals, so 95.5 becomes
                            // "95.50km/h".
                            DecimalFormat speed = new DecimalFormat("#0.00");
                            double speed_value = Double.parseDouble(valueList.get(key.getSu()));
                            String speediFormat = speed.format(speed_value) + "km/h";
                            deviceInfo.setMotionDescription(speediFormat);
                            // Speed bands: from 80 up to below 120 is fast, 120 and above is over
                            // speed, and anything above 5 but below 80 is driving.
                            if (speed_value >= 80 && speed_value < 120) {
                                deviceInfo.setTotleTimeDescription(context.getString(R.string.str_fast) + "\n" + speediFormat);
                                deviceInfo.setMotionDescription(String.format("%s(%s)", context.getString(R.string.str_fast), speediFormat));
                            } else if (speed_value >= 120) {
                                deviceInfo.setTotleTimeDescription(context.getString(R.string.str_over_speed_statu) + "\n" + speediFormat);
                                deviceInfo.setMotionDescription(String.format("%s(%s)", context.getString(R.string.str_over_speed_statu), speediFormat));
                            } else {
                                deviceInfo.setTotleTimeDescription(context.getString(R.string.str_driving) + "\n" + speediFormat);
                                deviceInfo.setMotionDescription(String.format("%s(%s)", context.getString(R.string.str_driving), speediFormat));
                            }
                        } else {
                            // Reached only when the GPS gap is at most 300000 ms, so a duration
                            // text is produced only at exactly 300000; otherwise the description
                            // is the bare static label.
                            deviceInfo.setTotleTime(totalGpsTime);
                            String formatDure = totalGpsTime >= 300000 ? DateUtils2.getInstance().formatDuration(context, totalGpsTime) : "";
                            deviceInfo.setTotleTimeDescription(context.getString(R.string.str_static) + "\n" + formatDure);
                            deviceInfo.setMotionState("1");
                            deviceInfo.setMotionDescription(TextUtils.isEmpty(formatDure) ? context.getString(R.string.str_static) : String.format("%s(%s)", context.getString(R.string.str_static), formatDure));
                        }
                    }
                    double lat, lng;
                    // GPS LBS WIFI
                    final String states = valueList.get(key.getStatenumber());
                    final String[] statesArr = states.split(",");
                    // Field 15 of the comma-separated state string picks the position source: 16
                    // is LBS and 1 is WIFI, both read from the Lweidu/Ljingdu columns; any other
                    // value is GPS, read from Weidu/Jingdu. A state string with fewer than 16
                    // fields throws.
                    int type = (int) Double.parseDouble(statesArr[15]);
                    String setSignalType;
                    if (type == 16 || type == 1) {
                        lat = Double.parseDouble(valueList.get(key.getLweidu()));
                        lng = Double.parseDouble(valueList.get(key.getLjingdu()));
                        if (type == 16) {
                            setSignalType = "LBS";
                        } else {
                            setSignalType = "WIFI";
                        }
                    } else {
                        lat = Double.parseDouble(valueList.get(key.getWeidu()));
                        lng = Double.parseDouble(valueList.get(key.getJingdu()));
                        setSignalType = "GPS";
                    }

                    // Numeric columns are parsed again here instead of reusing the values read
                    // above, so each of them must parse in both places.
                    deviceInfo.setSys_time(Long.parseLong(valueList.get(key.getSys_time())));
                    deviceInfo.setUser_name(valueList.get(key.getUser_name()));
                    String describe = valueList.get(key.getDescribe());
                    deviceInfo.setDescribe(describe);
                    deviceInfo.setLat(lat);
                    deviceInfo.setLng(lng);
                    deviceInfo.setDatetime(Long.parseLong(valueList.get(key.getDatetime())));
                    deviceInfo.setHeart_time(Long.parseLong(valueList.get(key.getHeart_time())));
                    deviceInfo.setSu(valueList.get(key.getSu()));
                    deviceInfo.setHangxiang(Float.parseFloat(valueList.get(key.getHangxiang())));
                    deviceInfo.setSim_id(valueList.get(key.getSim_id()));
                    deviceInfo.setSim(valueList.get(key.getSim()));
                    deviceInfo.setPrecision(valueList.get(key.getPrecision()));
                    deviceInfo.setIsFollow(valueList.get(key.getIsFollow()));
                    deviceInfo.setUser_id(valueList.get(key.getUser_id()));
                    deviceInfo.setSale_type(valueList.get(key.getSale_type()));
                    deviceInfo.setIconType(valueList.get(key.getIconType()));
                    deviceInfo.setServer_time(Long.parseLong(valueList.get(key.getServer_time())));
                    deviceInfo.setProduct_type(valueList.get(key.getProduct_type()));
                    deviceInfo.setExpire_date(valueList.get(key.getExpire_date()));
                    deviceInfo.setGroup_id(valueList.get(key.getGroup_id()));
                    deviceInfo.setSetSignalType(setSignalType);
                    deviceInfo.setAuth(valueList.get(key.getAuth()));
                    deviceInfo.setAuthList(valueList.get(key.getAuthList()));
                    // An error while reading the plate number column is ignored and leaves that
                    // field unset, while an error in any other column aborts the batch.
                    try {
                        deviceInfo.setPlateNumber(valueList.get(key.getPlateNumber()));
                    } catch (Exception e) {
                        //ignore
                    }
                    //解析描述中的键值对
                    final Map<String, String> driveMap = new HashMap<String, String>();
                    // Pairs are parsed only when describe contains a comma, so a lone
                    // "SleepState:STATUS_YES" yields an empty map. Each item splits on colons:
                    // "a:b" maps a to b, "a:" maps a to an empty string, and "a:b:c" keeps only b.
                    // A repeated key keeps its last value.
                    if (!TextUtils.isEmpty(describe) && describe.contains(",")) {
                        final String[] values = describe.split(",");
                        for (final String kv :
                                values) {
                            if (!TextUtils.isEmpty(kv) && kv.contains(":")) {
                                final String[] kvArr = kv.split(":");
                                if (kvArr.length > 1) {
                                    driveMap.put(kvArr[0], kvArr[1]);
                                } else {
                                    driveMap.put(kvArr[0], "");
                                }
                            }
                        }
                    }
                    if (driveMap.size() > 0) {
                        String sleepState = driveMap.get("SleepState");
                        // A sleeping device is forced to static, with the GPS gap as its duration,
                        // overriding whichever motion result was set above, and its sys_time is
                        // replaced by the server time.
                        if (!TextUtils.isEmpty(sleepState) && sleepState.contains("STATUS_YES")) {
                            //强行更新 总停留时间 和 描述
                            final long totalTime1 = server_time - mac_stime;
                            deviceInfo.setTotleTime(totalTime1);
                            final String formatDure = totalTime1 >= 300000 ? DateUtils2.getInstance().formatDuration(context, totalTime1) : "";
                            deviceInfo.setTotleTimeDescription(context.getString(R.string.str_static) + "\n" + formatDure);
                            deviceInfo.setMotionState("1");
                            deviceInfo.setMotionDescription(TextUtils.isEmpty(formatDure) ? context.getString(R.string.str_static) : context.getString(R.string.str_static) + "(" + formatDure + ")");
                            deviceInfo.setSys_time(deviceInfo.getServer_time());
                        }
                    }
                    deviceInfo.setDescribeMap(driveMap);

                    // Battery text: values above 100 are a voltage offset by 100, so "112.5"
                    // becomes "12.50V". Exactly 0 becomes "0" with no unit. Other numbers keep the
                    // raw text plus "%", as in "85%", and a value that does not parse also gets
                    // "%" appended.
                    String value = valueList.get(key.getElectric());
                    deviceInfo.setRawElectric(value);
                    String electric = "%";
                    try {
                        final double dv = Double.parseDouble(value);
                        if (dv > 100) {
                            electric = "V";
                            value = df.format(dv - 100);
                        } else if (dv == 0){
                            electric = "";
                            value = "0";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    deviceInfo.setElectric(value + electric);
                    deviceInfo.setStatuses(valueList.get(key.getStatus()));
                    deviceInfo.setStatus(valueList.get(key.getStatus()));
                    deviceInfo.setStatenumber(valueList.get(key.getStatenumber()));
                    try {
                        // Remaining service time is expire_date minus server time. An enabled
                        // device at or below zero is expired and its motion text is replaced; at
                        // or below 604800000 ms (seven days) a remaining-time notice is set. A
                        // device that is not enabled is never expired here, but a parse failure
                        // marks any device expired.
                        final long time = Long.parseLong(valueList.get(key.getExpire_date())) - Long.parseLong(valueList.get(key.getServer_time())) ;
                        final boolean expire = time <= 0 && deviceInfo.isEnable();
                        if (expire) {
                            deviceInfo.setExpire(true);
                            deviceInfo.setMotionDescription(context.getString(R.string.str_expired));
                            deviceInfo.setLeft("");
                        } else {
                            deviceInfo.setExpire(false);
                            if (time <= (1000 * 60 * 60 * 24 * 7) && deviceInfo.isEnable()) {
                                //剩余7天，提醒续费
                                deviceInfo.setLeft(String.format(context.getString(R.string.str_left_time), DateUtils2.getInstance().formatDurationShort(context, time, true)));
                            } else {
                                deviceInfo.setLeft("");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        deviceInfo.setExpire(true);
                    }
                    String sortString;//汉字转换成拼音
                    if (!TextUtils.isEmpty(deviceInfo.getUser_name())) {
                        // The sort letter is the upper-cased first letter that PinyinHelper
                        // returns for the user name; an empty name, or a result outside A to Z,
                        // gives "#".
                        sortString = pinyinHelper.getFirstLetter(deviceInfo.getUser_name());
                    } else {
                        sortString = "";
                    }
                    if (TextUtils.isEmpty(sortString)) {
                        deviceInfo.setSortLetters("#");
                    } else {
                        String sortLetter = sortString.substring(0, 1).toUpperCase();
                        // 正则表达式，判断首字母是否是英文字母
                        if (sortLetter.matches("[A-Z]")) {
                            deviceInfo.setSortLetters(sortLetter.toUpperCase());
                        } else {
                            deviceInfo.setSortLetters("#");
                        }
                    }
                    // Lamp status and frequency need fields 19 and 20, so shorter state strings
                    // leave them unset without failing.
                    if (statesArr.length >= 21) {
                        String lampStatus = statesArr[19];
                        String lampFrequency = statesArr[20];
                        deviceInfo.setLampStatus(lampStatus);
                        deviceInfo.setLampFrequency(lampFrequency);
                    }
                    parsed.add(deviceInfo);
                }
                // The group table is rebuilt before the device store; a fetch from cache leaves
                // the groups untouched.
                if (!fromCache) {
                    replaceGroups(devices);
                }
                //插入到数据库
                ((BaseDao) deviceStore).deleteAll();
                // The chosen store is cleared before inserting, so it ends up holding exactly this
                // batch, with one insert per device.
                for (DeviceInfo parsedInfo : parsed) {
                    ((BaseDao) deviceStore).insert(parsedInfo);
                }
                // The sim_id test looks only at the last parsed record; an empty value reports
                // NODATA even though the rows have already been stored.
                if (TextUtils.isEmpty(deviceInfo.getSim_id())) {
                    callback.onError(NetworkReasonEnums.NODATA, context.getString(R.string.str_no_device));
                    return;
                }

                long now = System.currentTimeMillis();
                DebugLog.logWithTag("onSuccessGenericity", "" + (now - nowTime));
                // Only the last parsed DeviceInfo goes to the listener; the full list is only
                // written to the store.
                callback.onSuccess(deviceInfo);
            } else {
                //已无设备 数据库删除 返回
                if (!fromCache) {
                    replaceGroups(devices);
                }
                ((BaseDao) deviceStore).deleteAll();
                // The user device store is cleared as well as the chosen store, so an empty device
                // list leaves neither of them holding old rows.
                final CrudDao<DeviceInfo> userDeviceStore = StorageManager.getInstance(context).getUserDeviceStore();
                ((BaseDao) userDeviceStore).deleteAll();
                callback.onSuccess(null);
            }
        } catch (Exception e) {
            callback.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
            e.printStackTrace();
        }

    }

    /**
     * Rewrites the group table: clears it, inserts a default group with id "0" and the localized
     * default name, then appends the server's groups. Exceptions propagate to run(), which reports
     * them as DATA_ERROR.
     */
    private void replaceGroups(AllDevicesRaw.DevicesRaw devices) throws Exception {
        //插入默认的组信息
        final CrudDao<AllDevicesRaw.Groups> groupsStore = StorageManager.getInstance(context).getGroupsStore();
        final AllDevicesRaw.Groups group = new AllDevicesRaw.Groups();
        group.setId("0");
        group.setName(context.getString(R.string.str_default_group));
        ((BaseDao) groupsStore).deleteAll();
        ((BaseDao) groupsStore).insert(group);
        //插入真实的组信息
        ((BaseDao) groupsStore).insertAll(devices.getGroups());
    }
}
