package com.calrolix.ffb.lib_discreteseekbar.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar of whole steps from 0 to max. While the thumb is dragged the value, passed through
 * the numeric transformer, is shown above it; the listener hears when a drag starts (b), each
 * change of progress and when the drag ends (a).
 */
public class DiscreteSeekBar extends View {

	public interface OnProgressChangeListener {
		void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

		/** The user let go of the thumb. */
		void a(DiscreteSeekBar seekBar);

		/** The user took hold of the thumb. */
		void b(DiscreteSeekBar seekBar);
	}

	/** Turns the progress into the number shown to the user. */
	public static abstract class NumericTransformer {
		public abstract int transform(int value);
	}

	public int max = 100;
	public int progress;
	public boolean isDragging;
	public NumericTransformer numericTransformer;
	public OnProgressChangeListener onProgressChangeListener;
	public final Paint trackPaint;
	public final Paint progressPaint;
	public final Paint textPaint;
	public final float density;

	public DiscreteSeekBar(Context context) {
		this(context, null);
	}

	public DiscreteSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
		trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		trackPaint.setColor(0xffb7b7b7);
		trackPaint.setStrokeWidth(2 * density);
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(0xff009688);
		progressPaint.setStrokeWidth(4 * density);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(0xff009688);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setMax(int max) {
		this.max = Math.max(max, 0);
		if (progress > this.max) {
			setProgress(this.max, false);
		}
		invalidate();
	}

	public int getMax() {
		return max;
	}

	public void setProgress(int progress) {
		setProgress(progress, false);
	}

	public void setProgress(int value, boolean fromUser) {
		value = Math.max(0, Math.min(value, max));
		if (value != progress) {
			progress = value;
			if (onProgressChangeListener != null) {
				onProgressChangeListener.onProgressChanged(this, value, fromUser);
			}
			invalidate();
		}
	}

	public int getProgress() {
		return progress;
	}

	public void setNumericTransformer(NumericTransformer transformer) {
		this.numericTransformer = transformer;
		invalidate();
	}

	public void setOnProgressChangeListener(OnProgressChangeListener listener) {
		this.onProgressChangeListener = listener;
	}

	/** The value shown to the user for the current progress. */
	public int getDisplayValue() {
		return numericTransformer == null ? progress : numericTransformer.transform(progress);
	}

	public float getThumbRadius() {
		return 8 * density;
	}

	public int progressAt(float x) {
		float left = getPaddingLeft() + getThumbRadius();
		float width = getWidth() - getPaddingRight() - getThumbRadius() - left;
		if (width <= 0) {
			return progress;
		}
		return Math.round(Math.max(0, Math.min(1, (x - left) / width)) * max);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (getThumbRadius() * 2 + textPaint.getTextSize() * 2) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft() + getThumbRadius();
		float right = getWidth() - getPaddingRight() - getThumbRadius();
		float y = getHeight() - getPaddingBottom() - getThumbRadius() * 1.5F;
		float x = max == 0 ? left : left + (right - left) * progress / max;
		canvas.drawLine(left, y, right, y, trackPaint);
		canvas.drawLine(left, y, x, y, progressPaint);
		canvas.drawCircle(x, y, isDragging ? getThumbRadius() * 1.5F : getThumbRadius(), progressPaint);
		if (isDragging) {
			canvas.drawText(String.valueOf(getDisplayValue()), x, y - getThumbRadius() * 2.5F, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				isDragging = true;
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				if (onProgressChangeListener != null) {
					onProgressChangeListener.b(this);
				}
				setProgress(progressAt(event.getX()), true);
				invalidate();
				return true;
			case MotionEvent.ACTION_MOVE:
				if (isDragging) {
					setProgress(progressAt(event.getX()), true);
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (isDragging) {
					isDragging = false;
					if (onProgressChangeListener != null) {
						onProgressChangeListener.a(this);
					}
					invalidate();
				}
				return true;
		}
		return super.onTouchEvent(event);
	}
}
