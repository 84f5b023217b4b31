/*
 * Draws a pie sector showing progress out of maxProgress inside a square whose side is twice
 * largeCircleRadius. The constructor reads the radius, colours, progress and maximum from styled
 * attributes and builds the paints and the sector's bounding square. onDraw sweeps clockwise from
 * the top by the matching share of a full turn. progress and maxProgress are public fields, so a
 * caller that changes them must invalidate the view to get a redraw.
 */
package com.calrolix.ffb.libcustomlayout.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calrolix.ffb.libcustomlayout.R;

public class ProgressView extends View {

    /* 大圆半径 */
    public float largeCircleRadius;
    /* 大圆颜色 */
    public int largeCircleColor;
    /* 小圆颜色 */
    public int smallCircleColor;
    /* 进度颜色 */
    public int progressColor;

    /* 进度最大值 */
    public int maxProgress;
    /* 进度 */
    public int progress = 0;

    public int width, height;

    public Paint largeCirclePaint;
    public Paint smallCirclePaint;
    public Paint progressPaint;
    public Paint textPaint;
    public Paint accentPaint;

    /**
     * Bounding square of the sector, fixed at construction, so later radius changes do not move
     * it.
     */
    public RectF arcBounds;

    public RectF viewBounds;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 读入XML相关属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.progress_view);

        // The default radius is 60 dp, converted to pixels by dpToPx.
        largeCircleRadius = typedArray.getDimension(R.styleable.progress_view_large_circle_r,  dpToPx(getContext(), 60f));
        largeCircleColor = typedArray.getColor(R.styleable.progress_view_large_circle_color, 0xFFD4D5D9);

        // 小圆半径暂未使用
        typedArray.getDimension(R.styleable.progress_view_small_circle_r, 70f);
        smallCircleColor = typedArray.getColor(R.styleable.progress_view_small_circle_color, 0xFFFFFFFF);
        progressColor = typedArray.getColor(R.styleable.progress_view_progress_color, 0x3CFFFFFF);

        progress = typedArray.getInt(R.styleable.progress_view_progress, 0);
        maxProgress = typedArray.getInt(R.styleable.progress_view_max, 100);

        typedArray.recycle();

        // 初始化大圆画笔
        largeCirclePaint = new Paint();
        largeCirclePaint.setAntiAlias(true);
        largeCirclePaint.setColor(largeCircleColor);

        // 初始化小圆画笔
        smallCirclePaint = new Paint();
        smallCirclePaint.setAntiAlias(true);
        smallCirclePaint.setColor(smallCircleColor);

        // 初始化进度画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);

        // 大圆外切矩形
        arcBounds = new RectF(0f, 0f, largeCircleRadius * 2, largeCircleRadius *2);

        // 初始化文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(progressColor);
        textPaint.setTextSize(28f);

        // 初始化强调绘制画笔
        accentPaint = new Paint();
        accentPaint.setAntiAlias(true);
        accentPaint.setColor(0xFFFF8C2F);

        height = getHeight();
        width = getWidth();

        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        viewBounds = new RectF(0, 0, width, height);

        // 文字baseline
        float baseLineY = viewBounds.top + (viewBounds.bottom - viewBounds.top - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
    }

    /**
     * Rounds by adding 0.5 before truncating: 25 dp at density 1.5 gives 37.5 + 0.5, so 38 px.
     */
    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制进度
        canvas.drawArc(arcBounds, 270, 360 * progress / maxProgress, true, progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the measure specs; the radius is truncated before doubling, so 60.6 gives 120.
        setMeasuredDimension((int)largeCircleRadius * 2, (int)largeCircleRadius * 2);
    }
}
