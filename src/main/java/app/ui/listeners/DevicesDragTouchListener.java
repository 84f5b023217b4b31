/*
 * Lets the user drag a handle view to resize the device panel with id ll_sel_car. ACTION_DOWN
 * records the raw screen position and the view-relative y. ACTION_MOVE sets the panel height from
 * the last raw y, limited by the header height and never negative, then stores the new raw
 * position for the next move. Every event is consumed by returning true.
 */
package app.ui.listeners;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.calrolix.ffb.baseview.view.act.DevicesListAct;
import com.calrolix.ffb.common.R;

/**
 * 功能描述：  拖拽车辆头事件监听
 */

public class DevicesDragTouchListener implements View.OnTouchListener {

    /**
     * lastY and lastX hold the raw screen coordinates of the previous DOWN or MOVE event; y1 is
     * the view-relative y recorded at DOWN.
     */
    public int lastY;
    public int lastX;
    public float y1;
    public final DevicesListAct activity;

    public DevicesDragTouchListener(DevicesListAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // 获取手指的轨迹，也就是坐标
        // getRawX是触摸位置相对于屏幕的坐标，getX是相对于按钮的坐标
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
                lastY = (int) event.getRawY();
                y1 = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            default:
                // Actions other than DOWN and MOVE, such as UP, are consumed without any resize.
                return true;
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        int headerHeight = DevicesListAct.getHeaderView(activity).getHeight();
        int dx = (int) event.getRawX() - lastX;
        int dy = (int) event.getRawY() - lastY;


        int left = view.getLeft() + dx;
        int top = view.getTop() + dy;
        int right = view.getRight() + dx;
        int bottom = view.getBottom() + dy;
        if (left < 0) {
            left = 0;
            right = left + view.getWidth();
        }
        if (right > screenWidth) {
            right = screenWidth;
            left = right - view.getWidth();
        }
        if (top < 0) {
            top = 0;
            bottom = top + view.getHeight();
        }
        if (bottom > screenHeight) {
            bottom = screenHeight;
            top = bottom - view.getHeight();
        }
        float mll_carsHeight = event.getY();

        // Resizing happens only when the view-relative y differs from the value at DOWN by more
        // than 0.001 px. A DOWN event has the same y, so it never resizes.
        if (Math.abs(y1 - mll_carsHeight) > 0.001) {  //判断是否发生了移动
            final LinearLayout mll_cars = (LinearLayout) DevicesListAct.getChildView(activity, R.id.ll_sel_car);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mll_cars.getLayoutParams();
            // distance is the space from the previous touch point to the screen bottom. Example:
            // screen 1920, lastY 1700, header 400, handle 60. The distance of 220 is not above
            // 400, so the height is 1920 - 1700 - 60 = 160; with a distance above 400, it would be
            // 400 - 60 = 340.
            int distance = screenHeight - lastY;
            int lHeightFor;
            if (distance > headerHeight) {
                lHeightFor = headerHeight - 0 - view.getHeight();

            } else {
                lHeightFor = screenHeight - lastY - 0 - view.getHeight();
            }
            // A negative height, when the finger is within the handle's height of the bottom, is
            // clamped to 0.
            lHeightFor = lHeightFor < 0 ? 0 : lHeightFor;
            layoutParams.height = lHeightFor;
            mll_cars.setLayoutParams(layoutParams);
            mll_cars.postInvalidate();
        }
        // Storing the position after the resize makes the next MOVE measure from this event.
        lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
        lastY = (int) event.getRawY();
        return true;
    }
}
