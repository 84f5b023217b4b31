package com.calrolix.ffb.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.chart.util.AxisTicks;
import app.chart.util.SimpleEntry;

/**
 * A bar chart of named values (one bar per name, in the order given) under a title, with a value
 * axis whose rounded ticks run from 0 to at least the largest value.
 */
public class GraphicalView extends View {

	public static final int TICKS = 5;

	public String[] series = new String[0];
	public String title = "";
	public final List<SimpleEntry<String, Double>> entries = new ArrayList<SimpleEntry<String, Double>>();
	public List<Double> ticks = AxisTicks.computeTicks(0, 1, TICKS);
	public final Paint barPaint;
	public final Paint axisPaint;
	public final Paint textPaint;

	public GraphicalView(Context context) {
		this(context, null);
	}

	public GraphicalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		barPaint.setColor(0xff3f8fd2);
		axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		axisPaint.setColor(0xff999999);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(0xff333333);
		textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
	}

	/**
	 * Shows values (name to value) as the bars of the series, titled title.
	 */
	public void setValue(String[] series, String title, LinkedHashMap<String, Double> values) {
		this.series = series == null ? new String[0] : series;
		this.title = title == null ? "" : title;
		entries.clear();
		double max = 0;
		for (Map.Entry<String, Double> entry : values.entrySet()) {
			double value = entry.getValue() == null ? 0 : entry.getValue();
			entries.add(new SimpleEntry<String, Double>(entry.getKey(), value));
			max = Math.max(max, value);
		}
		ticks = AxisTicks.computeTicks(0, max > 0 ? max : 1, TICKS);
		// The top tick may fall short of the largest value; one more step covers it.
		if (ticks.size() > 1 && ticks.get(ticks.size() - 1) < max) {
			double step = ticks.get(1) - ticks.get(0);
			ticks.add(ticks.get(ticks.size() - 1) + step);
		}
		invalidate();
	}

	public double getAxisMax() {
		return ticks.isEmpty() ? 1 : Math.max(ticks.get(ticks.size() - 1), 1e-9);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float textHeight = textPaint.getTextSize();
		float left = getPaddingLeft() + textPaint.measureText("00000");
		float top = getPaddingTop() + textHeight * 2.5F;
		float right = getWidth() - getPaddingRight();
		float bottom = getHeight() - getPaddingBottom() - textHeight * 1.5F;
		if (right <= left || bottom <= top) {
			return;
		}
		canvas.drawText(title + (series.length > 0 ? "  " + series[0] : ""), left, getPaddingTop() + textHeight * 1.2F, textPaint);
		double axisMax = getAxisMax();
		for (Double tick : ticks) {
			float y = (float) (bottom - (bottom - top) * tick / axisMax);
			canvas.drawLine(left, y, right, y, axisPaint);
			canvas.drawText(AxisTicks.format.format(tick), getPaddingLeft(), y + textHeight / 3, textPaint);
		}
		if (entries.isEmpty()) {
			return;
		}
		float slot = (right - left) / entries.size();
		for (int i = 0; i < entries.size(); i++) {
			SimpleEntry<String, Double> entry = entries.get(i);
			float x = left + slot * i;
			float barTop = (float) (bottom - (bottom - top) * entry.getValue() / axisMax);
			canvas.drawRect(x + slot * 0.2F, barTop, x + slot * 0.8F, bottom, barPaint);
			canvas.drawText(String.valueOf(entry.getValue()), x + slot * 0.2F, barTop - textHeight / 3, textPaint);
			canvas.drawText(entry.getKey() == null ? "" : entry.getKey(), x + slot * 0.1F, bottom + textHeight * 1.2F, textPaint);
		}
	}
}
