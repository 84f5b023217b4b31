/*
 * Radio button that moves its left compound drawable after drawing the text. When gravity is
 * exactly CENTER, it shifts the drawable toward the horizontal center.
 */
package com.calrolix.ffb.libcustomlayout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

public class DrawableCenterRadioButton extends RadioButton {
    public DrawableCenterRadioButton(Context context) {
        super(context);
    }

    public DrawableCenterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getCompoundDrawables()[0];
        if (drawable == null) {
            return;
        }
        // getMaxHeight returns -1 unless a maximum height in pixels was set, so by default the
        // icon's own height is used.
        int rbHeight = getMaxHeight();
        if (rbHeight < 0) {
            rbHeight = drawable.getIntrinsicHeight();
        }
        //获取文字的长度
        float textWidth = getPaint().measureText(getText().toString());
        int left = 0;
        if (getGravity() == Gravity.CENTER) {
            //计算向左偏移的距离
            float bodyWidth = textWidth + drawable.getIntrinsicWidth() ;
            //左边间距
            left = (int) (getWidth() - bodyWidth) / 2;
        }

        // With no max height, a 40x40 icon and left 80 (width 300, text 100) give bounds 100, 0,
        // 140, 40. The +5 and -5 cancel. The icon needs a positive intrinsic height, or these
        // divisions divide by zero.
        int newLeft = 5 + (drawable.getIntrinsicWidth() + left-left) * rbHeight / drawable.getIntrinsicHeight() / 2 + left -5;
        int newTop = (drawable.getIntrinsicHeight() - rbHeight) / 2 + drawable.getIntrinsicHeight() - rbHeight;
        int newRight = 5 + (drawable.getIntrinsicWidth() + left) * rbHeight / drawable.getIntrinsicHeight() + (drawable.getIntrinsicWidth() + left-left) * rbHeight / drawable.getIntrinsicHeight() / 2 -5;
        int newBottom = (drawable.getIntrinsicHeight() - rbHeight) / 2 + rbHeight;


        drawable.setBounds(newLeft, newTop, newRight, newBottom);
    }
}
