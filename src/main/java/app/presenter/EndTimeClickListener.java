/*
 * Opens the end-time picker of a TimeRangeDialog on click. The picker is titled with the prompt
 * string followed by the current text of the given TextView.
 */
package app.presenter;

import android.view.View;
import android.widget.TextView;

import com.calrolix.ffb.common.R;
import f.e.b.timepicker.util.DateUtils2;

/**
 * 处理结束时间点击事件。
 */
class EndTimeClickListener implements View.OnClickListener {
  private final TimeRangeDialog host;
  private final TextView textView;

  public EndTimeClickListener(TimeRangeDialog host, TextView textView) {
    this.host = host;
    this.textView = textView;
  }

  @Override
  public void onClick(View v) {
    host.endPicker.setTitle(
        host.context.getString(R.string.com_please_choose) + textView.getText().toString());

    // The picker opens at the current clock time, with seconds, not at the time shown in the
    // field.
    host.endPicker.show(DateUtils2.getInstance().formatDate(
        System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
  }
}
