/*
 * Lets the user drag a view and resizes the fragment's ll_sel_car layout as the finger moves.
 * ACTION_DOWN stores the raw touch point and the view-local start Y. Each ACTION_MOVE computes the
 * view's shifted bounds clamped to the screen, recomputes the layout height from the previous raw
 * Y, and then stores the new raw point.
 */
package app.ui.listener;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.calrolix.ffb.baseview.view.frag.DevicesListFrag;
import com.calrolix.ffb.common.R;

public class DragTouchListener implements View.OnTouchListener {
    public final DevicesListFrag frag;
    public DragTouchListener(DevicesListFrag frag) {
        this.frag = frag;
    }

    /**
     * touchX and touchY hold the last raw screen point; because they are reset after every move,
     * each move's distance is a per-event delta.
     */
    public int touchX = 0;
    public int touchY = 0;
    /**
     * Set only on ACTION_DOWN, in the view's own coordinates, so the check below measures movement
     * since the press.
     */
    public float touchStartY = 0;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action;
        action = event.getAction();

        DisplayMetrics dm = frag.getResources().getDisplayMetrics();
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;
        int mWinHeight = frag.bottomView.getHeight();
        switch (action) {
            case MotionEvent.ACTION_DOWN: // 当手机按下时
                touchX = (int) event.getRawX(); // 获取手机按下时的坐标
                touchY = (int) event.getRawY();
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: // 当手机移动时
                int distanceX = (int) event.getRawX() - touchX; // 获取手指移动的距离
                int distanceY = (int) event.getRawY() - touchY;
                int left = v.getLeft() + distanceX; // 获取左上右下坐标相对于手机屏幕原始的坐标
                int bottom = v.getBottom() + distanceY;
                int right = v.getRight() + distanceX;
                int top = v.getTop() + distanceY;

                // Each clamp moves the opposite edge to keep the size; with width 100 and left
                // -20, left becomes 0 and right 100.
                if (left < 0) { // 设置最左边范围
                    left = 0;
                    right = left + v.getWidth();
                }

                if (top < 0) { // 设置最顶端范围
                    top = 0;
                    bottom = top + v.getHeight();
                }
                if (right > mScreenWidth) { // 设置最右边范围
                    right = mScreenWidth;
                    left = right - v.getWidth();
                }
                if (bottom > mScreenHeight) { // 设置最底部范围
                    bottom = mScreenHeight;
                    top = bottom - v.getHeight();
                }
                float distance = event.getY() - touchStartY;
                if (Math.abs(distance) > 0.001)
                {
                    LinearLayout linearLayout = (LinearLayout) frag.findView(R.id.ll_sel_car);
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                    int difference = 0;
                    // The height uses the space below the previous touch. With screen 1920, touchY
                    // 1500, bottomView 600 and view 50, the space 420 is not over 600, giving
                    // 1920-1500-50 = 370; with touchY 1000 it gives 600-50 = 550.
                    if ((mScreenHeight - touchY)>mWinHeight)
                    {
                        param.height = mWinHeight - difference  - v.getHeight();
                    }
                    else
                    {
                        //把下面没用的空间都加上
                        param.height = mScreenHeight - touchY - difference - v.getHeight();
                    }
                    if (param.height<0)
                    {
                        param.height = 0;
                    }
                    linearLayout.setLayoutParams(param);
                    linearLayout.postInvalidate();
                }
                touchX = (int) event.getRawX();
                touchY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP: // 当手机松开时
                break;
        }
        // Returning true on ACTION_DOWN is what keeps the later move and up events of the gesture
        // coming to this listener.
        return true;
    }
}
