/*
 * Shows the trips of one selected day: a date header with previous and next buttons and a picker,
 * a ViewPager that reuses four route pages, and totals for mileage, fuel, driving time and fuel
 * cost. calendar holds the selected day. Each date change turns that day into start and end
 * strings in epoch milliseconds, from 00:00:00 to 23:59:59, and passes them to
 * TripLoader.loadTrips. The results come back through onTrip or onTripsEmpty. onTrip fills the
 * list on the current page and the totals, and onDistance works out the cost from the trip's fuel
 * and an oil price. onCreateContent must run before initView, because initView reads todayDate,
 * and initListener creates tripHelper before any button can ask for trips.
 */
package com.calrolix.ffb.baseview.view.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.view.view.RoutePager;
import com.calrolix.ffb.libhttpserverapi.entity.AllTrip;
import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

import app.ui.listeners.TripRouteAdapter;
import app.ui.listeners.TripDatePickListener;
import app.ui.listeners.TripPageChangeListener;
import app.ui.listeners.OilPriceConfirmListener;
import app.ui.listeners.TripDialogCancelListener;
import app.ui.adapter.RouteAdapter;
import app.ui.adapter.ViewPagerAdapter;
import app.presenter.TripLoader;
import app.callbacks.TripCallback;
import app.dialog.ConfirmDialog;
import f.e.b.timepicker.util.DateUtils2;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 行程页面
 */

public class TripAct extends BaseAct implements TripCallback, View.OnClickListener {

    public SimpleDateFormat dateFormat;// 日期格式
    public String dateFormatPattern = "yyyy-MM-dd";// 日期格式字符串
    public String todayDate = "";// 今天日期
    public View setOilView;// 设置油价
    public TextView dateText;// 日期文本
    /**
     * Totals for the shown day, reset to "---" by resetStats.
     */
    public TextView mileageText, oilText, timeText, costText;
    public View subDateButton, addDateButton;

    /**
     * The selected day; shiftDate moves it and the date buttons set its time of day before each
     * load.
     */
    public Calendar calendar;
    public DecimalFormat oneDecimalFormat;
    public DecimalFormat twoDecimalFormat;

    public RoutePager routePager;
    /**
     * Only four page views exist; the page index modulo four picks which one shows the day's
     * routes.
     */
    public List<View> routeViews;
    public ViewPagerAdapter routeAdapter;
    public RouteAdapter tripAdapter;
    /**
     * The last non-null trip delivered; onDistance reads its total fuel to work out the cost.
     */
    public AllTrip.Trip currentTrip;

    public TripLoader tripHelper;
    public float oilPrice = 0;
    public boolean pickerShowing = false;

    public CustomDatePicker datePicker;
    public ViewPager.OnPageChangeListener pageChangeListener = new TripPageChangeListener(this);

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        addBottomView(R.layout.act_trip);
        dateFormat = new SimpleDateFormat(dateFormatPattern);
        // Uses the same pattern as dateFormat, so the next-day button can compare the shown text
        // with this string.
        todayDate = DateUtils2.getInstance().formatDate(System.currentTimeMillis(), dateFormatPattern);
        calendar = Calendar.getInstance();
        // Milliseconds stay zero through the later calendar.set calls, so the bounds fall exactly
        // on 00:00:00.000 and 23:59:59.000.
        calendar.set(Calendar.MILLISECOND, 0);
        twoDecimalFormat = new DecimalFormat("0.00");
        oneDecimalFormat = new DecimalFormat("0.0");

    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.com_trip));
        setOilView = findView(R.id.view_set_oil);
        dateText = (TextView) findView(R.id.tv_time_route);
        dateText.setText(todayDate);
        mileageText = (TextView) findView(R.id.tv_total_route);
        oilText = (TextView) findView(R.id.tv_total_use_oil);
        timeText = (TextView) findView(R.id.tv_total_time);
        costText = (TextView) findView(R.id.tv_total_moneny);

        subDateButton = findView(R.id.btn_sub_date);
        addDateButton = findView(R.id.btn_add_date);
        routePager = (RoutePager) findView(R.id.viewpager_route);
        routeViews = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        View v1 = inflater.inflate(R.layout.route_pager1, null);
        View v2 = inflater.inflate(R.layout.route_pager1, null);
        View v3 = inflater.inflate(R.layout.route_pager1, null);
        View v4 = inflater.inflate(R.layout.route_pager1, null);
        routeViews.add(v1);
        routeViews.add(v2);
        routeViews.add(v3);
        routeViews.add(v4);
        routeAdapter = new ViewPagerAdapter(routeViews);
        routePager.setAdapter(routeAdapter);
        // 200 % 4 = 0, so the pager opens on the first of the four views.
        routePager.setCurrentItem(200);
        routePager.setTripTime(todayDate);
        // One adapter is shared; onTrip attaches it to whichever page is current.
        tripAdapter = new TripRouteAdapter(this, this);
    }

    @Override
    public void initListener() {
        tripHelper = new TripLoader(getActivity(), this);
        setOilView.setOnClickListener(this);
        dateText.setOnClickListener(this);
        subDateButton.setOnClickListener(this);
        addDateButton.setOnClickListener(this);
        routePager.addOnPageChangeListener(pageChangeListener);
        // The picker accepts dates from 1970-01-01 00:00:00 to 2064-12-31 23:59:59.
        datePicker = new CustomDatePicker(activity, new TripDatePickListener(this), "1970-01-01 00:00:00", "2064-12-31 23:59:59");
        configurePicker(datePicker);

    }

    /**
     * 行程日期选择器配置
     */

    public void configurePicker(CustomDatePicker dp) {
        // Only the date part is shown, in the same yyyy-MM-dd form as the header, and the wheels
        // loop.
        dp.formatPattern = dateFormatPattern;
        dp.setShowTime(false);

        dp.setLoop(true);

    }

    @Override
    public void onTrip(AllTrip.Trip trip) {
        if (trip != null) {
            currentTrip = trip;
            List<AllTrip.RouteData> routeDataList = trip.getRows();
            // For example, current item 201 gives 201 % 4 = 1, so the second view gets the list.
            int index = routePager.getCurrentItem() % routeViews.size();
            View curView = routeViews.get(index);
            ListView listView = (ListView) curView.findViewById(R.id.listView_route1);
            // view_item_route is shown in place of the list when the day has no routes.
            listView.setEmptyView(curView.findViewById(R.id.view_item_route));
            listView.setAdapter(tripAdapter);
            // Clearing before adding replaces the previous day's routes instead of appending to
            // them.
            tripAdapter.routes.clear();
            tripAdapter.routes.addAll(routeDataList);
            tripAdapter.notifyDataSetChanged();

            if (!TextUtils.isEmpty(trip.getTotalmil())) {
                // For example, a total mileage of "12.34" shows as "12.3Km".
                mileageText.setText(oneDecimalFormat.format(Double.valueOf(trip.getTotalmil())) + "Km");
            } else {
                mileageText.setText("--");
            }

            String totalDriveTime = trip.getTotalDriveTime();
            // When the drive time is empty, timeText keeps whatever it showed before.
            if (!TextUtils.isEmpty(totalDriveTime)) {// 总驾驶时间，单位秒

                // Seconds become whole minutes by truncation; for example, 5459 s gives 90
                // minutes, so hour 1 and minute 30.
                int time = (int) (Double.parseDouble(totalDriveTime) / 60);
                int hour = time / 60;
                int minute = time % 60;
                // Under one hour, only the minutes are shown.
                if (hour != 0) {
                    timeText.setText(hour + getResources().getString(R.string.hour) + minute + getResources().getString(R.string.minute));
                } else {
                    timeText.setText(minute + getResources().getString(R.string.minute));
                }
            }

            if (!TextUtils.isEmpty(trip.getTotalfuel())) {
                oilText.setText(oneDecimalFormat.format(Double.valueOf(trip.getTotalfuel())) + "L");
                // The cost is worked out only when the fuel total is known, using the oil price
                // carried by the trip.
                onDistance(trip.getOilPrice());
            }
        } else {
            resetStats();
        }

    }

    @Override
    public void onTripsEmpty() {
        resetStats();
    }

    /**
     * Used both for a null trip and for an empty result; it also empties the shared route list.
     */
    public final void resetStats() {
        mileageText.setText("---");
        oilText.setText("---");
        timeText.setText("---");
        costText.setText("---");
        List<AllTrip.RouteData> datas = tripAdapter.routes;
        if (datas != null) {
            datas.clear();
            tripAdapter.notifyDataSetChanged();
        }
    }

    public String getSelectedDate() {
        return dateText.getText().toString();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onClick(View view) {
        if (view == setOilView) {
            showInputDialog(getActivity(), getString(R.string.home_youjiapeizhi) + "(" + getString(R.string.home_shengyuan) + ")");
        } else if (view == dateText) {
            // The picker always opens on today's date, not on the date being shown.
            datePicker.show(DateUtils2.getInstance().formatDate(System.currentTimeMillis(), "yyyy-MM-dd"));
        } else if (view == subDateButton) {
            String start;
            String end;
            // shiftDate moves calendar back a day first, so the header and the bounds below both
            // use the new day.
            dateText.setText(dateFormat.format(shiftDate(-1)));

            // The time is set to 00:00:00 for the start and then to 23:59:59 for the end, both as
            // epoch millisecond strings.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            start = String.valueOf(calendar.getTimeInMillis());
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            end = String.valueOf(calendar.getTimeInMillis());
            tripHelper.loadTrips(start, end);

        } else if (view == addDateButton) {
            // Moving forward is allowed only when the shown date is not today, so the user cannot
            // pick a day after today.
            if (TextUtils.isEmpty(dateText.getText().toString()) || (!dateText.getText().toString().equals(todayDate))) {
                String start;
                String end;
                dateText.setText(dateFormat.format(shiftDate(1)));

                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                start = String.valueOf(calendar.getTimeInMillis());
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
                end = String.valueOf(calendar.getTimeInMillis());
                tripHelper.loadTrips(start, end);
            }

        }
    }

    /**
     * Changes the shared calendar itself, so the header and the next load both see the new day.
     */
    public Date shiftDate(int diff) {
        calendar.add(Calendar.DAY_OF_YEAR, diff);
        return calendar.getTime();
    }

    /**
     * The OK listener gets the EditText and reads the price from it; cancel has its own listener.
     */
    public void showInputDialog(Context context, String name) {
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.title = name;
        View view = LayoutInflater.from(context).inflate(R.layout.et_modify_info_layout, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_name);
        editText.setHint(getString(R.string.home_pleaseyoujia));
        // The input type allows digits and one decimal point, for a price such as 7.25.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        dialog.customView = view;
        dialog.addButton(getString(R.string.str_ok), new OilPriceConfirmListener(TripAct.this, editText));
        dialog.addButton(getString(R.string.str_cancel), new TripDialogCancelListener(TripAct.this));
        dialog.show();
    }

    @Override
    public void onDistance(double oilPrice) {
        // For example, 30.5 L at a price of 7.2 gives 219.6, shown as "219.60"; a zero price or no
        // trip shows "---".
        if (oilPrice != 0 && currentTrip != null) {
            double useOil = Double.valueOf(currentTrip.getTotalfuel());
            double cost = useOil * oilPrice;
            costText.setText(twoDecimalFormat.format(cost));
        } else {
            costText.setText("---");
        }
    }

}
