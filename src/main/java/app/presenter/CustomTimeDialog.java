/*
 * Shows a confirm dialog in which the user picks a start and an end time, then asks the server for
 * the current user's mileage totals over that range. The constructor builds and configures both
 * CustomDatePicker instances once. showTimeDialog inflates the layout, fills both text fields with
 * the last hour and wires field listeners and Yes/No buttons that share this object's public
 * fields. queryDates stores the chosen range in startMillis and endMillis and sends the request;
 * the answer reaches MileageCallback wrapped in AccMileAccountCallback.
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

import app.callbacks.AccountMileageCallback;
import app.common.DebugLog;
import app.dialog.ConfirmDialog;
import app.http.request.HttpClientManager;
import app.login.LoginHelper;
import app.net.callback.AccMileAccountCallback;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import com.calrolix.timepicker.new2017.widget.CustomDatePicker;
import util.StringUtils;
import f.e.b.timepicker.util.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 自定义时间范围对话框 Presenter
 */
public class CustomTimeDialog extends BasePresenter {
  public final Context context; //上下文
  public final AccountMileageCallback host; //宿主

  /**
   * Each picker is created with a fixed selectable range and its own result listener that holds
   * this instance.
   */
  public CustomDatePicker endPicker; //结束时间
  public CustomDatePicker startPicker; //开始时间

  public TextView startTimeView;
  public TextView endTimeView;

  /**
   * Holds the last range passed to queryDates, in epoch milliseconds; both are 0 until the first
   * call.
   */
  public long startMillis, endMillis;

  public CustomTimeDialog(Context context, AccountMileageCallback host) {
    this.context = context;
    this.host = host;

    this.startPicker = new CustomDatePicker(this.context, new StartDatePickListener(this),
        "1970-01-01 00:00:00", "2064-12-31 23:59:59");

    // configurePicker runs before either picker is shown, so both open with the time part and
    // looping turned on.
    configurePicker(this.startPicker);

    this.endPicker = new CustomDatePicker(this.context, new EndDatePickListener(this),
        "1970-01-01 00:00:00", "2064-12-31 23:59:59");

    configurePicker(this.endPicker);
  }

  /**
   * 开始选择时间范围。
   */
  public void showTimeDialog() {
    // The view is inflated with a null parent because it becomes the dialog's custom content.
    View dialogView = LayoutInflater.from(context).inflate(
        R.layout.dialog_custom_time, null);

    startTimeView = (TextView) dialogView.findViewById(R.id.tv_start_time);
    TextView startTimeDescriptionTV = (TextView) dialogView.findViewById(
        R.id.tv_start_time_tip);
    TextView endTimeDescriptionTV = (TextView) dialogView.findViewById(
        R.id.tv_end_time_tip);

    endTimeView = (TextView) dialogView.findViewById(R.id.tv_end_time);

    long[] rangeTime = new long[2];
    long now = System.currentTimeMillis();

    // Midnight of the current day is computed only for the debug log. Calendar.set does not clear
    // the millisecond field, so curDayStartTime can carry the current milliseconds.
    Calendar calendar = Calendar.getInstance();
    calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DATE), 0, 0, 0);
    long curDayStartTime = calendar.getTimeInMillis();

    Date date = new Date(curDayStartTime);
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    StringUtils.debugLog("getDayTime---", dateFormat.format(date));

    boolean debug = DebugLog.debugEnabled;

    // 默认范围：最近一小时
    rangeTime[0] = now - 3600000L;
    rangeTime[1] = now;

    // Both values use yyyy-MM-dd HH:mm, so seconds are dropped. At 15:40 the fields show 14:40 and
    // 15:40; at 00:30 the start falls on the previous date.
    String start = DateUtils2.getInstance().formatDate(rangeTime[0],
        "yyyy-MM-dd HH:mm");

    String end = DateUtils2.getInstance().formatDate(rangeTime[1],
        "yyyy-MM-dd HH:mm");

    startTimeView.setText(start);
    endTimeView.setText(end);

    startTimeView.setOnClickListener(new FirstFieldClickListener(this, startTimeDescriptionTV));

    endTimeView.setOnClickListener(new SecondFieldClickListener(this, endTimeDescriptionTV));

    ConfirmDialog confirm = new ConfirmDialog(context);
    confirm.fullWidth = true;
    confirm.title = context.getString(R.string.guiji_qingxuanzeshijian);

    confirm.customView = dialogView;

    confirm.setYesButton(context.getString(R.string.str_ok), new DateRangeConfirmListener(this));
    confirm.setNoButton(context.getString(R.string.str_cancel), new DialogCancelListener(this));

    confirm.show();

    // Window attributes are changed after show(). The width becomes 90% of the display width, for
    // example 972 px on a 1080 px screen.
    Window window = confirm.getWindow();

    Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    Point size = new Point();
    d.getSize(size);

    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = (int) (size.x * 0.9); // 设置宽度
    // The vertical offset is a third of the display height, for example 640 px on a 1920 px tall
    // screen.
    lp.y = size.y / 3;
    window.setAttributes(lp);
  }

  /**
   * 配置CustomDatePicker
   */
  public void configurePicker(CustomDatePicker picker) {
    picker.setShowTime(true);
    picker.setLoop(true);
  }

  /**
   * 根据所选择的开始和结束时间，拿到对应的行车里程统计。
   */
  public void queryDates(boolean hadDialog, long start, long end) {
    // The range is stored before the login check, so startMillis and endMillis change even when no
    // request is sent.
    startMillis = start;
    endMillis = end;

    final User user = LoginHelper.getCurrentUser(context);

    // With no logged-in user or an empty user id, nothing is requested and no callback runs.
    if (user == null || TextUtils.isEmpty(user.getUserId())) {
      return;
    }

    Context uc = context;
    String uid = user.getUserId();
    MileageCallback cb = new MileageCallback(this);

    Map<String, String> params = StringUtils.buildParams("method", "ACCMileageForAccount",
        "userId", uid);

    // Times are sent as decimal strings built by concatenation, so 3600000 becomes "3600000".
    params.put("beginTime", "" + start);
    params.put("endTime", "" + end);

    // hadDialog is passed through as the third argument of sendRequest, and the answer is
    // unwrapped by AccMileAccountCallback before MileageCallback sees it.
    HttpClientManager.getInstance().sendRequest(uc, "/GetDateServices.asmx/GetDate",
        hadDialog, RequestMethod.GET, Priorities.NORMAL, params,
        true, false, new AccMileAccountCallback(cb, uc));
  }
}
