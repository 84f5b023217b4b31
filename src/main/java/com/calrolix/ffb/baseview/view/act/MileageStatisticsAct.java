/*
 * Shows a chart of total mileage per named entry for one day. onResume2 creates the presenter,
 * draws an empty chart stamped with today's date, and asks the presenter for that day's history.
 * The presenter answers through onStringList, which rebuilds the chart series from the mileage
 * records.
 */
package com.calrolix.ffb.baseview.view.act;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;

import com.calrolix.ffb.achartengine.GraphicalView;
import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllMileage;

import app.callbacks.StringListCallback;
import app.presenter.HistoryPresenter;
import f.e.b.timepicker.util.DateUtils2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * 里程统计
 */
public class MileageStatisticsAct extends BaseAct implements StringListCallback {

	public GraphicalView chartView;
	public TextView timeText;
	public HistoryPresenter presenter;

	@Override public void onSaveState(Bundle savedInstanceState) {
		super.onSaveState(savedInstanceState);
		this.addBottomView(R.layout.act_mileage_statistics);
	}

	@Override public void onFinish() {
		this.setTitle2(getString(R.string.str_mile_total));
		// The refresh icon is drawn in grayscale for the title bar's right button.
		Bitmap timeIcon = DevicesListAct.toGrayscale(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_refreshime));
		this.initRightImage().setImageBitmap(timeIcon);
		chartView=(GraphicalView)findView(R.id.gv_mileages);
		timeText=(TextView) findView(R.id.tv_chart_time);
	}

	@Override public void onPageSelected(int position) {
		// Uses the presenter made in onResume2, so a call before any resume would fail.
		presenter.datePicker.setDate(DateUtils2.getInstance().formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
	}

	@Override public void onResume2() {
		presenter = new HistoryPresenter(getActivity(), this);
		Calendar ca = Calendar.getInstance();
		// The date is built without zero padding, so single-digit months and days come out as one
		// digit.
		String curDate = ca.get(Calendar.YEAR) + "-" + (ca.get(Calendar.MONTH) + 1)
				+ "-" + ca.get(Calendar.DAY_OF_MONTH);
		String[] series = {getString(R.string.str_mile)};
		// An empty map clears the chart until the query returns.
		LinkedHashMap<String, Double> value = new LinkedHashMap<String, Double>();
		chartView.setValue(series,curDate, value);
		timeText.setText(curDate);
		presenter.queryHistory(curDate);
	}

	@Override public void onStringList(List retList, String date) {
		String[] series = {getString(R.string.str_mile)};
		LinkedHashMap<String, Double> value = new LinkedHashMap<String, Double>();
		// US symbols keep the decimal separator a dot so parseDouble can read the result. For
		// example, 3.14159 formats as "3.14", and 0.5 formats as ".50", which parses back to 0.5.
		DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		for (AllMileage.Mileage info : (List<AllMileage.Mileage>) retList) {
			String mile = df.format (info.getMil());
			// Entries keep the server's order; a repeated full name overwrites the earlier value
			// but keeps its first position.
			value.put(info.getFullname(), Double.parseDouble(mile));
		}
		timeText.setText(date);
		chartView.setValue(series,date, value);
	}
}
