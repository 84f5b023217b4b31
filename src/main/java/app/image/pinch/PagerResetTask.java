/*
 * Runnable that resets a PinchImageViewPager's scroll state to 0 and then repopulates its pages,
 * in that order.
 */
package app.image.pinch;

import com.calrolix.ffb.common.view.view.PinchImageViewPager;

public class PagerResetTask implements Runnable {

    public final PinchImageViewPager pager;

    public PagerResetTask(PinchImageViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        PinchImageViewPager.setScrollState(pager, 0);

        pager.populate();
    }
}
