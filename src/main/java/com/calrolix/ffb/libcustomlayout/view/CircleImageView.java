/*
 * Draws its image clipped to a circle. onMeasure squares the view and stores the radius, and
 * onDraw scales the image through a shader so its shorter side fills the circle's diameter. onDraw
 * relies on radius having been set by an earlier measure pass.
 */
package com.calrolix.ffb.libcustomlayout.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CircleImageView extends AppCompatImageView {

    /**
     * Recreated on every onDraw, so settings made on it from outside are lost.
     */
    public Paint paint;
    public int radius;
    public float scale;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint = new Paint();
        Drawable drawable = getDrawable();
        // With no drawable nothing is drawn at all, not even the superclass image.
        if (drawable == null) {
            return;
        }

        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int intrinsicWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
            if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
                return;
            }
            bmp = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas drawCanvas = new Canvas(bmp);
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            drawable.draw(drawCanvas);
        }

        BitmapShader bitmapShader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Scales the shorter bitmap side to the diameter. For example, radius 50 and a 200x300
        // bitmap give 100/200 = 0.5, so the bitmap draws at 100x150. The shader is anchored at the
        // top-left, so the extra length falls outside the circle at the bottom or right rather
        // than being centered.
        scale = radius * 2.0f / Math.min(bmp.getHeight(), bmp.getWidth());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        bitmapShader.setLocalMatrix(matrix);
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
        canvas.drawCircle(radius, radius, radius, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int min = Math.min(width, height);
        // Integer division, so a 101-pixel square gives radius 50.
        radius = min / 2;

        setMeasuredDimension(min, min);
    }
}
