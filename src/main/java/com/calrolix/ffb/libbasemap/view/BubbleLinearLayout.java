/*
 * LinearLayout whose constructors all chain down to the three-argument one. That constructor sets
 * a mipmap image as the background and prepares two public paints. The layout and measure
 * overrides only call the superclass, so sizing and child placement are plain LinearLayout
 * behaviour.
 */
package com.calrolix.ffb.libbasemap.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.calrolix.ffb.libbasemap.R;

public class BubbleLinearLayout extends LinearLayout {

    private final RectF layerRectF = new RectF(); //图层尺寸
    private final RectF rectA = new RectF(); //矩形A
    /**
     * Public, so other code can replace the white color set in the constructor.
     */
    public final Paint fillPaint = new Paint(); //内层边路颜色
    public final Paint strokePaint = new Paint(); //外层边路颜色

    public BubbleLinearLayout(Context context) {
        this(context, null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; the background is set first, then the paints, and invalidate()
     * requests a redraw after setup.
     */
    public BubbleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setBackgroundResource(R.mipmap.im_window_pop);
        fillPaint.setColor(Color.WHITE); //内层边路白色
        strokePaint.setColor(Color.RED); //外层边路红色
        // STROKE style makes this paint outline shapes instead of filling them, one pixel wide per
        // the next line.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1);
        invalidate();
    }

    private final RectF rectB = new RectF(); //图层尺寸
    private final Path path = new Path();

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
    }
}
