package com.calrolix.ffb.common.view.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.image.pinch.PinchGestureListener;
import app.image.pinch.QuintEaseOutInterpolator;

/**
 * An image that is fitted into the view and can then be moved with one finger, zoomed with two,
 * zoomed in and out by a double tap and flung. The image never leaves the view: when it is
 * smaller than the view it is centred, otherwise its edges stay outside the view's edges.
 */
public class PinchImageView extends ImageView {

	/** No finger down. */
	public static final int PINCH_MODE_FREE = 0;
	/** One finger moves the image. */
	public static final int PINCH_MODE_SCROLL = 1;
	/** Two fingers zoom it. */
	public static final int PINCH_MODE_SCALE = 2;
	public static final float MAX_SCALE = 4F;
	public static final float DOUBLE_TAP_SCALE = 2F;
	public static final int SCALE_ANIMATOR_DURATION = 200;

	public int pinchMode = PINCH_MODE_FREE;
	/** The user's zoom and move, applied on top of the fitted image. */
	public final Matrix outerMatrix = new Matrix();
	public ValueAnimator scaleAnimator;
	public ValueAnimator flingAnimator;
	public OnClickListener clickListener;
	public OnLongClickListener longClickListener;
	public final GestureDetector gestureDetector;
	public float lastX, lastY;
	public float scaleStartDistance, scaleStartValue;

	public PinchImageView(Context context) {
		this(context, null);
	}

	public PinchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new PinchGestureListener(this));
	}

	public static int getPinchMode(PinchImageView view) {
		return view.pinchMode;
	}

	public static ValueAnimator getScaleAnimator(PinchImageView view) {
		return view.scaleAnimator;
	}

	public static OnClickListener getClickListener(PinchImageView view) {
		return view.clickListener;
	}

	public static OnLongClickListener getLongClickListener(PinchImageView view) {
		return view.longClickListener;
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void setOnLongClickListener(OnLongClickListener listener) {
		longClickListener = listener;
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		// The image is always placed by this view's own matrix.
	}

	/** Drops the user's zoom and move, showing the image fitted again. */
	public void reset() {
		cancelAnimators();
		outerMatrix.reset();
		pinchMode = PINCH_MODE_FREE;
		applyMatrix();
	}

	public void cancelAnimators() {
		if (scaleAnimator != null) {
			scaleAnimator.cancel();
			scaleAnimator = null;
		}
		if (flingAnimator != null) {
			flingAnimator.cancel();
			flingAnimator = null;
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (outerMatrix != null) {
			applyMatrix();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		applyMatrix();
	}

	/** The matrix that fits the image into the view, centred. */
	public Matrix getFitMatrix() {
		Matrix matrix = new Matrix();
		Drawable drawable = getDrawable();
		if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
				&& getWidth() > 0 && getHeight() > 0) {
			matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		return matrix;
	}

	public void applyMatrix() {
		Matrix matrix = getFitMatrix();
		matrix.postConcat(outerMatrix);
		setImageMatrix(matrix);
	}

	/** Where the image is now drawn, in view coordinates. */
	public RectF getImageBound() {
		RectF bound = new RectF();
		Drawable drawable = getDrawable();
		if (drawable != null) {
			bound.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			Matrix matrix = getFitMatrix();
			matrix.postConcat(outerMatrix);
			matrix.mapRect(bound);
		}
		return bound;
	}

	public float getOuterScale() {
		float[] values = new float[9];
		outerMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/**
	 * Moves the image by dx, dy, as far as its edges allow. Returns whether it moved.
	 */
	public boolean scrollBy(float dx, float dy) {
		RectF bound = getImageBound();
		dx = limitMove(dx, bound.left, bound.right, getWidth());
		dy = limitMove(dy, bound.top, bound.bottom, getHeight());
		if (dx == 0 && dy == 0) {
			return false;
		}
		outerMatrix.postTranslate(dx, dy);
		applyMatrix();
		return true;
	}

	/** How far of d the image spanning start..end may move within a view of the given size. */
	public static float limitMove(float d, float start, float end, float size) {
		if (end - start <= size) {
			return 0;
		}
		if (d > 0) {
			return Math.min(d, Math.max(0, -start));
		}
		return Math.max(d, Math.min(0, size - end));
	}

	/** Keeps the image centred where it is smaller than the view, and its edges out otherwise. */
	public void keepInside() {
		RectF bound = getImageBound();
		float dx = 0, dy = 0;
		if (bound.width() <= getWidth()) {
			dx = getWidth() / 2F - bound.centerX();
		} else if (bound.left > 0) {
			dx = -bound.left;
		} else if (bound.right < getWidth()) {
			dx = getWidth() - bound.right;
		}
		if (bound.height() <= getHeight()) {
			dy = getHeight() / 2F - bound.centerY();
		} else if (bound.top > 0) {
			dy = -bound.top;
		} else if (bound.bottom < getHeight()) {
			dy = getHeight() - bound.bottom;
		}
		outerMatrix.postTranslate(dx, dy);
		applyMatrix();
	}

	/** Zooms by factor around (x, y), within 1 and MAX_SCALE of the fitted size. */
	public void scaleBy(float factor, float x, float y) {
		float scale = getOuterScale();
		float target = Math.max(1F, Math.min(MAX_SCALE, scale * factor));
		outerMatrix.postScale(target / scale, target / scale, x, y);
		keepInside();
	}

	/** Zooms to DOUBLE_TAP_SCALE around the tap, or back to the fitted size when zoomed in. */
	public static void doubleTap(final PinchImageView view, final float x, final float y) {
		float from = view.getOuterScale();
		float to = from < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE : 1F;
		view.cancelAnimators();
		view.scaleAnimator = ValueAnimator.ofFloat(from, to);
		view.scaleAnimator.setDuration(SCALE_ANIMATOR_DURATION);
		view.scaleAnimator.setInterpolator(new QuintEaseOutInterpolator());
		view.scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (Float) animation.getAnimatedValue();
				view.scaleBy(value / view.getOuterScale(), x, y);
			}
		});
		view.scaleAnimator.start();
	}

	/** Keeps the image moving after a fling, slowing down until it stops or meets an edge. */
	public static void fling(final PinchImageView view, float velocityX, float velocityY) {
		view.cancelAnimators();
		final float[] velocity = { velocityX / 60F, velocityY / 60F };
		view.flingAnimator = ValueAnimator.ofFloat(0F, 1F);
		view.flingAnimator.setDuration(1000);
		view.flingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				boolean moved = view.scrollBy(velocity[0], velocity[1]);
				velocity[0] *= 0.9F;
				velocity[1] *= 0.9F;
				if (!moved || (Math.abs(velocity[0]) < 1 && Math.abs(velocity[1]) < 1)) {
					animation.cancel();
				}
			}
		});
		view.flingAnimator.start();
	}

	public static float distance(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		if (pinchMode == PINCH_MODE_SCALE) {
			return true;
		}
		RectF bound = getImageBound();
		if (bound.width() <= getWidth()) {
			return false;
		}
		return direction < 0 ? bound.left < 0 : bound.right > getWidth();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (flingAnimator != null) {
					flingAnimator.cancel();
				}
				pinchMode = PINCH_MODE_SCROLL;
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				if (event.getPointerCount() == 2 && (scaleAnimator == null || !scaleAnimator.isRunning())) {
					pinchMode = PINCH_MODE_SCALE;
					scaleStartDistance = distance(event);
					scaleStartValue = getOuterScale();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (pinchMode == PINCH_MODE_SCROLL) {
					scrollBy(event.getX() - lastX, event.getY() - lastY);
					lastX = event.getX();
					lastY = event.getY();
				} else if (pinchMode == PINCH_MODE_SCALE && event.getPointerCount() >= 2 && scaleStartDistance > 0) {
					float target = scaleStartValue * distance(event) / scaleStartDistance;
					scaleBy(target / getOuterScale(), (event.getX(0) + event.getX(1)) / 2,
							(event.getY(0) + event.getY(1)) / 2);
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				if (pinchMode == PINCH_MODE_SCALE && event.getPointerCount() == 2) {
					// The finger still down goes on moving the image.
					int remaining = event.getActionIndex() == 0 ? 1 : 0;
					pinchMode = PINCH_MODE_SCROLL;
					lastX = event.getX(remaining);
					lastY = event.getY(remaining);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				pinchMode = PINCH_MODE_FREE;
				break;
		}
		gestureDetector.onTouchEvent(event);
		return true;
	}
}
