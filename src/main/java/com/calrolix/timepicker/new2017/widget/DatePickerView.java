package com.calrolix.timepicker.new2017.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import f.e.b.datepicker.listener.PickerScrollHandler;

/**
 * One column of the date picker: a list of texts with the selected one in the middle. Dragging
 * moves the list; when let go it settles on the nearest text and reports it. In loop mode the
 * list wraps around, otherwise it stops at its first and last text.
 */
public class DatePickerView extends View {

	public interface OnSelectListener {
		void onSelect(String text);
	}

	/** A row is this many times the text size high. */
	public static final float ROW_RATIO = 2.5F;

	public List<String> dataList = new ArrayList<String>();
	public int currentSelected;
	/** How far the selected text is moved from the middle, in pixels; positive is downwards. */
	public float moveLength;
	public float lastDownY;
	public boolean loop = true;
	public float textSize;
	public final Paint selectedPaint;
	public final Paint otherPaint;
	public Timer timer = new Timer();
	public TimerTask timerTask;
	public final Handler updateHandler = new PickerScrollHandler(this);
	public OnSelectListener selectListener;

	public DatePickerView(Context context) {
		this(context, null);
	}

	public DatePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
		selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		selectedPaint.setTextAlign(Paint.Align.CENTER);
		selectedPaint.setTextSize(textSize * 1.2F);
		selectedPaint.setColor(0xff333333);
		otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		otherPaint.setTextAlign(Paint.Align.CENTER);
		otherPaint.setTextSize(textSize);
		otherPaint.setColor(0xff999999);
	}

	public static float getMoveLength(DatePickerView view) {
		return view.moveLength;
	}

	public static void setMoveLength(DatePickerView view, float moveLength) {
		view.moveLength = moveLength;
	}

	public static TimerTask getTimerTask(DatePickerView view) {
		return view.timerTask;
	}

	public static void setTimerTask(DatePickerView view, TimerTask timerTask) {
		view.timerTask = timerTask;
	}

	public static void performSelect(DatePickerView view) {
		if (view.selectListener != null && !view.dataList.isEmpty()) {
			view.selectListener.onSelect(view.dataList.get(view.currentSelected));
		}
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.selectListener = listener;
	}

	public void setData(List<String> data) {
		dataList = new ArrayList<String>(data);
		currentSelected = 0;
		moveLength = 0;
		invalidate();
	}

	public void setSelected(int index) {
		if (index >= 0 && index < dataList.size()) {
			currentSelected = index;
			moveLength = 0;
			invalidate();
		}
	}

	public String getSelected() {
		return dataList.isEmpty() ? null : dataList.get(currentSelected);
	}

	public void setIsLoop(boolean loop) {
		this.loop = loop;
	}

	public float getRowHeight() {
		return textSize * ROW_RATIO;
	}

	/**
	 * Moves the list by dy pixels; each time the middle passes half a row the neighbouring text
	 * becomes the selected one. Without loop the first and last text cannot be passed.
	 */
	public void moveBy(float dy) {
		float row = getRowHeight();
		int size = dataList.size();
		moveLength += dy;
		while (moveLength > row / 2) {
			if (!loop && currentSelected == 0) {
				moveLength = row / 2;
				break;
			}
			currentSelected = (currentSelected - 1 + size) % size;
			moveLength -= row;
		}
		while (moveLength < -row / 2) {
			if (!loop && currentSelected == size - 1) {
				moveLength = -row / 2;
				break;
			}
			currentSelected = (currentSelected + 1) % size;
			moveLength += row;
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (getRowHeight() * 5), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int size = dataList.size();
		if (size == 0) {
			return;
		}
		float row = getRowHeight();
		float x = getWidth() / 2.0F;
		float middle = getHeight() / 2.0F + moveLength;
		int rows = (int) (getHeight() / row / 2) + 1;
		for (int i = -rows; i <= rows; i++) {
			int index = currentSelected + i;
			if (loop) {
				index = ((index % size) + size) % size;
			} else if (index < 0 || index >= size) {
				continue;
			}
			Paint paint = i == 0 ? selectedPaint : otherPaint;
			Paint.FontMetrics fm = paint.getFontMetrics();
			float baseline = middle + i * row - (fm.bottom + fm.top) / 2;
			canvas.drawText(dataList.get(index), x, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (dataList.size() <= 1) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (timerTask != null) {
					timerTask.cancel();
					timerTask = null;
				}
				lastDownY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				moveBy(event.getY() - lastDownY);
				lastDownY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				settle();
				break;
		}
		return true;
	}

	/** Moves the selected text back to the middle step by step, then reports it. */
	public void settle() {
		if (timerTask != null) {
			timerTask.cancel();
		}
		if (timer == null) {
			timer = new Timer();
		}
		timerTask = new TimerTask() {
			@Override
			public void run() {
				updateHandler.sendMessage(updateHandler.obtainMessage());
			}
		};
		timer.schedule(timerTask, 0, 10);
	}

	@Override
	protected void onDetachedFromWindow() {
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDetachedFromWindow();
	}
}
