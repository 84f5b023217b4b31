/*
 * On click, opens the presenter's end-time picker preset to the current time, formatted as
 * yyyy-MM-dd HH:mm:ss, whatever time the field already shows.
 */
package app.presenter;

import android.view.View;

import f.e.b.timepicker.util.DateUtils2;

public class EndTimeClickListener2 implements View.OnClickListener {

    public final TripSearchPresenter presenter;

    public EndTimeClickListener2(TripSearchPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();//获取当前时间
        presenter.endPicker.show(DateUtils2.getInstance().formatDate(currentTime, "yyyy-MM-dd HH:mm:ss"));
    }
}
