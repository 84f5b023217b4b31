/*
 * Stores the main menu view's measured height as the fragment's topHeight, but only while
 * topHeight is 0 or negative, so a value once set stays.
 */
package app.ui.listener;

import com.calrolix.ffb.baseview.view.frag.IndexFrag;

public class IndexMeasureTask implements Runnable {

    public final IndexFrag frag;

    public IndexMeasureTask(IndexFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        if (frag.topHeight <= 0) {
            frag.topHeight = frag.mainMenuView.getMeasuredHeight();
        }
    }
}
