/*
 * Swipe callbacks for the alarm list that do nothing. The fragment passed to the constructor is
 * not stored.
 */
package app.ui.listener;

import com.calrolix.ffb.baseview.view.frag.AlarmInfosFrag;
import com.handmark.pulltorefresh.library.swipemenulistview.SwipeMenuListView;

public class AlarmSwipeListener implements SwipeMenuListView.b_2 {
    
    public AlarmSwipeListener(AlarmInfosFrag alarmFrag) {
    }
    
    @Override
    public void a(int i) {
        // Empty implementation
    }
    
    @Override
    public void b(int i) {
        // Empty implementation
    }
}
