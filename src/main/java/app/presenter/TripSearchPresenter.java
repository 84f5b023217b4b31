/*
 * Drives a trip-history search. The constructor reads the first stored device once and builds
 * start and end date-time pickers that write their picks into startInput and endInput. Helper
 * methods return time ranges as two-element arrays of epoch milliseconds, start then end.
 * showTimeChooser offers five options in a dialog. loadHistory requests the device's history for a
 * span, and HistoryCallback delivers the result to the UpdateListCallback.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.cache.store.StorageManager;
import app.callbacks.UpdateListCallback;
import app.common.DebugLog;
import app.db.crud.CrudDao;
import app.device.poll.MapSelector;
import app.dialog.ConfirmDialog;
import app.http.request.HttpClientManager;
import util.StringUtils;

public class TripSearchPresenter extends BasePresenter {
    public final UpdateListCallback callback;
    public final Context ctx;

    /**
     * Built in the constructor; each pick goes to the matching TextView below through
     * StartTimeListener or EndTimeListener.
     */
    public CustomDatePicker startPicker;
    public CustomDatePicker endPicker;

    /**
     * Not set by this class; the owner must assign both before a pick or a custom-range confirm
     * reads them.
     */
    public TextView startInput;
    public TextView endInput;

    /**
     * Read once at construction and null when no device is stored; loadHistory needs it non-null.
     */
    public DeviceInfo deviceInfo;

    public TripSearchPresenter(Context context, UpdateListCallback callback) {
        this.ctx = context;
        this.callback = callback;

        CrudDao deviceStore = StorageManager.getInstance(context).getUserDeviceStore();
        deviceInfo = (DeviceInfo) deviceStore.findFirst(new DeviceInfo());

        // Both pickers accept 1970-01-01 00:00:00 through 2064-12-31 23:59:59 and get the same
        // configuration.
        startPicker = new CustomDatePicker(ctx, new StartTimeListener(this), "1970-01-01 00:00:00", "2064-12-31 23:59:59");
        configurePicker(startPicker);
        endPicker = new CustomDatePicker(ctx, new EndTimeListener(this), "1970-01-01 00:00:00", "2064-12-31 23:59:59");
        configurePicker(endPicker);
    }

    /**
     * Enables time selection and looping on a picker, applied identically to start and end.
     */
    public void configurePicker(CustomDatePicker datePicker) {
        datePicker.setShowTime(true);
        datePicker.setLoop(true);
    }

    /**
     * Start is today's local midnight with the current milliseconds kept, since Calendar.set does
     * not clear them; end is now. At 14:25:30.123 the range is 00:00:00.123 to 14:25:30.123.
     */
    public long[] getTodayRange() {
        long[] range = new long[2];
        long now = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        long dayStart = cal.getTimeInMillis();
        Date date = new Date(dayStart);
        StringUtils.concat("getDayTime---", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
        boolean debugEnabled = DebugLog.debugEnabled;
        range[0] = dayStart;
        range[1] = now;
        return range;
    }

    public long[] getLastHourRange() {
        long[] range = new long[2];
        long now = System.currentTimeMillis();
        // 3600000 ms is one hour, so at 14:25:30 the range runs from 13:25:30 to 14:25:30.
        range[0] = now - 3600000L;
        range[1] = now;
        Date date = new Date(range[0]);
        StringUtils.concat("获取一小时的日期---", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
        boolean debugEnabled = DebugLog.debugEnabled;
        return range;
    }

    /**
     * Going back two calendar days and zeroing hour and minute lands on midnight two days back,
     * with seconds and milliseconds kept. The end is one calendar day later. At 14:25:30, the start
     * is two days earlier at 00:00:30.
     */
    public long[] getDayBeforeYesterdayRange() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        StringUtils.concat("h--", hour);
        boolean debugHour = DebugLog.debugEnabled;
        StringUtils.concat("min--", minute);
        boolean debugMinute = DebugLog.debugEnabled;
        long[] range = new long[2];
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        // Calendar.add rolls back across month and year ends, so on the 1st of a month the start
        // lands on the previous month's last days.
        calendar.add(Calendar.DAY_OF_MONTH, -2);
        range[0] = calendar.getTimeInMillis();
        // One calendar day keeps the local time, so across a daylight-saving change the span is 23
        // or 25 hours rather than 86400000 ms.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        range[1] = calendar.getTimeInMillis();
        Date startDate = new Date(range[0]);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        StringUtils.concat("获取前一天的时间---", format.format(startDate));
        boolean debugStart = DebugLog.debugEnabled;
        Date endDate = new Date(range[1]);
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        StringUtils.concat("获取前一天的结束时间---", format.format(endDate));
        boolean debugEnd = DebugLog.debugEnabled;
        return range;
    }

    public void showTimeChooser() {
        // The order of these entries gives the positions 0 to 4 that the item click listener
        // receives.
        List<String> list = new ArrayList<>();
        list.add(ctx.getString(R.string.guiji_qiantian));
        list.add(ctx.getString(R.string.guiji_zuotian));
        list.add(ctx.getString(R.string.guiji_jintian));
        list.add(ctx.getString(R.string.guiji_yixiaoshiqian));
        list.add(ctx.getString(R.string.guiji_zidingyi));

        ConfirmDialog timeChooseDialog = new ConfirmDialog(ctx);
        timeChooseDialog.title = ctx.getString(R.string.guiji_qingxuanzeshijian);

        ListView listView = new ListView(ctx);
        // The ListView becomes the dialog's content before show().
        timeChooseDialog.customView = listView;

        listView.setAdapter(new ArrayAdapter<>(ctx, R.layout.option_item, list));
        timeChooseDialog.setNoButton(ctx.getString(R.string.cancle), new DismissListener(this));
        timeChooseDialog.show();
        // TimeOptionClickListener receives the dialog itself; taps are only dispatched after this
        // method returns, so attaching it after show() misses none.
        listView.setOnItemClickListener(new TimeOptionClickListener(this, timeChooseDialog));
    }

    /**
     * Same as getDayBeforeYesterdayRange but only one day back. At 14:25:30, the start is
     * yesterday at 00:00:30.
     */
    public long[] getYesterdayRange() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        StringUtils.concat("h--", hour);
        boolean debugHour = DebugLog.debugEnabled;
        StringUtils.concat("min--", minute);
        boolean debugMinute = DebugLog.debugEnabled;
        long[] range = new long[2];
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        range[0] = calendar.getTimeInMillis();
        // At 14:25:30 the end is today at 00:00:30, 30 seconds past the start of getTodayRange,
        // which zeroes seconds.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        range[1] = calendar.getTimeInMillis();
        Date startDate = new Date(range[0]);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        StringUtils.concat("获取昨天的开始时间---", format.format(startDate));
        boolean debugStart = DebugLog.debugEnabled;
        Date endDate = new Date(range[1]);
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        StringUtils.concat("获取昨天的结束时间---", format.format(endDate));
        boolean debugEnd = DebugLog.debugEnabled;
        return range;
    }

    /**
     * Sends getOneHistoryTravel for the stored device with from and to in epoch milliseconds;
     * deviceInfo must be non-null because its user name and sim_id are read directly.
     */
    public void loadHistory(long startTime, long endTime) {
        String mapType = MapSelector.mapType;
        if (deviceInfo != null) {
            TextUtils.isEmpty(deviceInfo.getSim_id());
        }
        Context context = ctx;
        String user_name = deviceInfo.getUser_name();
        String sim_id = deviceInfo.getSim_id();
        HistoryCallback historyCallback = new HistoryCallback(this);
        Map<String, String> map = StringUtils.mapOf("method", "getOneHistoryTravel");
        map.put("mapType", StringUtils.putAndStartBuilder(sim_id, "", map, "macid", mapType).append("").toString());
        // Concatenating with "" turns each long into its decimal text.
        map.put("from", "" + startTime);
        map.put("to", "" + endTime);
        // Appending true and "" yields the string "true".
        map.put("playLBS", new StringBuilder().append(true).append("").toString());
        // The span endTime − startTime and the device's user name go to app.net.callback.HistoryCallback.
        HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", true, RequestMethod.GET, Priorities.NORMAL, map, true, false, new app.net.callback.HistoryCallback(context, user_name, true, endTime - startTime, historyCallback));
    }
}
