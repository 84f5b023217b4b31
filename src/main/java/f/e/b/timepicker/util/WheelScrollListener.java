package f.e.b.timepicker.util;

import com.calrolix.timepicker.view.WheelView;

/**
 * 给滚轮的滚动事件添加监听器
 *
 */
public interface WheelScrollListener {
	
    /**
     * 滚轮滚动已经开始调用方法
     */
    public void onScrollingStarted(WheelView wheel);
    
    /**
     * 滚轮滚动已完成调用方法
     */
    public void onScrollingFinished(WheelView wheel);
}
