/*
 * An EditText that strokes a line along its bottom edge with a public paint after the normal text
 * drawing.
 */
package com.calrolix.ffb.libcustomlayout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class LineEditText extends EditText {

    public Paint linePaint = new Paint();

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xff000000);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing after super keeps the line above the text; it sits 2 px above the bottom edge.
        super.onDraw(canvas);
        // 在底部绘制下划线
        canvas.drawLine(0, getHeight() - 2,
                getWidth() - 2, getHeight() - 2, linePaint);
    }
}
