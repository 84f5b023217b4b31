/*
 * Shows a dialog for picking a start and end time and requests the maximum ACC mileage for a time
 * range. Two CustomDatePicker instances, one per end of the range, are created once and reused.
 * The end picker writes into endTimeView, which showTimeDialog creates, so showTimeDialog must run
 * before that picker delivers a time. fetchMaxMileage stores the range and sends the request when
 * accountInfo has a user id; AccMileageCallback routes the reply to the MileageCallback presenter.
 */
package app.presenter;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import com.calrolix.ffb.libhttpserverapi.entity.AllAccMileFromAccount;
import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

import app.callbacks.MileageCallback;
import app.dialog.ConfirmDialog;
import app.http.request.HttpClientManager;
import app.net.callback.AccMileSegmentCallback;
import f.e.b.timepicker.util.DateUtils2;
import util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class TimeRangeDialog extends BasePresenter {

    public CustomDatePicker startPicker;
    public CustomDatePicker endPicker;
    /**
     * Set to the same context as the inherited context field; the callbacks read this one.
     */
    public final Context context21;
    public TextView startTimeView;
    public TextView endTimeView;
    public final MileageCallback presenter;
    /**
     * Must be set by the caller before fetchMaxMileage, which sends nothing while it is null.
     */
    public AllAccMileFromAccount.AccMileFromAccount accountInfo;
    /**
     * Range last passed to fetchMaxMileage, sent unchanged as beginTime and endTime.
     */
    public long startMillis;
    public long endMillis;

    public TimeRangeDialog(Context context, MileageCallback presenter) {
        this.context21 = context;
        this.context = context;
        this.presenter = presenter;

        // Both pickers accept 1970-01-01 00:00:00 through 2064-12-31 23:59:59.
        startPicker = new CustomDatePicker(context21,
                new OnDateSetListener(this), "1970-01-01 00:00:00", "2064-12-31 23:59:59");
        setupPicker(startPicker);
        endPicker = new CustomDatePicker(context21,
                new EndTimePickerListener(this), "1970-01-01 00:00:00", "2064-12-31 23:59:59");
        setupPicker(endPicker);
    }

    public void showTimeDialog() {
        LayoutInflater factory = LayoutInflater.from(context21);
        View dialogView = factory.inflate(R.layout.dialog_custom_time, null);
        startTimeView = (TextView) dialogView.findViewById(R.id.tv_start_time);
        TextView timeTipView1 = (TextView) dialogView.findViewById(R.id.tv_start_time_tip);
        TextView timeTipView2 = (TextView) dialogView.findViewById(R.id.tv_end_time_tip);
        endTimeView = (TextView) dialogView.findViewById(R.id.tv_end_time);
        // Default range as epoch milliseconds: index 0 is the start, index 1 the end.
        final long[] dayTime = new long[2];
        long time = System.currentTimeMillis();

        // Start of the current day
        Calendar calendar = Calendar.getInstance();
        // The day start is only logged and doesn't affect the default range.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        Date dayStart = new Date(calendar.getTimeInMillis());
        StringUtils.logDebug("getDayTime---", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(dayStart));

        // Default range: the last hour up to now
        long w = 1000 * 60 * 60;
        // One hour is 1000*60*60 = 3,600,000 ms, so at 10:30 the fields show 09:30 and 10:30 in
        // yyyy-MM-dd HH:mm.
        dayTime[0] = time - w;
        dayTime[1] = time;

        startTimeView.setText(DateUtils2.getInstance().formatDate(dayTime[0], "yyyy-MM-dd HH:mm"));
        endTimeView.setText(DateUtils2.getInstance().formatDate(dayTime[1], "yyyy-MM-dd HH:mm"));

        // Each click listener gets its tip view along with the dialog.
        startTimeView.setOnClickListener(new StartTimeClickListener(this, timeTipView1));

        endTimeView.setOnClickListener(new EndTimeClickListener(this, timeTipView2));

        ConfirmDialog dialog2 = new ConfirmDialog(context21);
        dialog2.fullWidth = true;
        dialog2.title = context21.getString(R.string.guiji_qingxuanzeshijian);
        dialog2.customView = dialogView;
        dialog2.setYesButton(context21.getString(R.string.str_ok),
                new OnConfirmListener(this));
        dialog2.setNoButton(context21.getString(R.string.str_cancel),
                new OnCancelListener(this));

        // The dialog is shown before its window attributes are changed, so the size set below
        // applies to the shown window.
        dialog2.show();

        Window dialogWindow2 = dialog2.getWindow();
        WindowManager.LayoutParams lp2 = dialogWindow2.getAttributes();
        WindowManager windowManager = (WindowManager) context21.getSystemService(Context.WINDOW_SERVICE);
        Display d2 = windowManager.getDefaultDisplay();
        Point size = new Point();
        d2.getSize(size);

        // The width is 90% of the display and the y offset a third of its height; on 1080x1920
        // that gives 972 px and 640.
        lp2.width = (int) (size.x * 0.9);
        lp2.y = size.y / 3;

        dialogWindow2.setAttributes(lp2);
    }

    public void setupPicker(CustomDatePicker picker) {
        picker.setShowTime(true);
        picker.setLoop(true);
    }

    public void fetchMaxMileage(boolean isNetwork, long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        AllAccMileFromAccount.AccMileFromAccount u = accountInfo;
        // Nothing is sent when accountInfo is null or its user id is empty.
        if (u != null) {
            if (!TextUtils.isEmpty(u.getUserId())) {
                Context ac = context21;
                String userId = u.getUserId();
                AccMileageCallback callback = new AccMileageCallback(this);
                String apiKey = "/GetDateServices.asmx/GetDate";
                // Both times are sent as decimal strings alongside the method and userid keys.
                Map<String, String> params = StringUtils.buildMap("method", "ACCMileageMax", "userid", userId);
                params.put("beginTime", startMillis + "");
                params.put("endTime", endMillis + "");
                HttpClientManager.getInstance().sendRequest(ac, apiKey, isNetwork,
                        RequestMethod.GET, Priorities.NORMAL,
                        params, true,false,new AccMileSegmentCallback(callback, ac));
            }
        }
    }
}
