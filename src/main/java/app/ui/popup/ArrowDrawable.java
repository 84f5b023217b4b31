/*
 * Draws a filled, downward-pointing triangle in one color; PopupStyle shows it in an ImageView as
 * the popup arrow. The size is fixed at construction and reported as the intrinsic size, so the
 * view wraps to it.
 */
package app.ui.popup;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

public class ArrowDrawable extends Drawable {
    public final int color;
    public final float width;
    public final float height;

    public ArrowDrawable(PopupStyle popupStyle, int color, float width, float height) {
        super();
        this.color = color;
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas) {
        Path path = new Path(); // 创建Path对象用于绘制路径

        Paint paint = new Paint(); // 创建画笔对象
        paint.setColor(color); // 设置画笔颜色
        paint.setStyle(Paint.Style.FILL); // 设置画笔样式为填充

        // Points are in canvas coordinates from (0,0), not from getBounds(). For example, 32 by 16
        // px gives the top edge (0,0) to (32,0) and the apex at (16,16).
        path.moveTo(0F, 0F); // 移动到(0,0)点
        path.lineTo(width, 0F); // 绘制水平线到(width,0)点
        path.lineTo(width / 2F, height); // 绘制对角线到(width/2,height)点
        path.close(); // 关闭路径形成封闭图形

        canvas.drawPath(path, paint); // 在画布上绘制路径
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return -3;
    }

    @Override
    public int getIntrinsicWidth() {
        // The cast truncates, but PopupStyle passes whole-pixel values from dpToPx, so nothing is
        // lost here.
        return (int) width;
    }
    @Override
    public int getIntrinsicHeight() {
        return (int) height;
    }

}
