/*
 * A pager adapter that makes a fixed list of views look endless. With more than one view it
 * reports Integer.MAX_VALUE pages and maps each position onto the list by position modulo size.
 * With one view it reports a single page. Each page's key object is the view itself.
 */
package app.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    public List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that this position wraps to.
        container.removeView((View) this.views.get(position % this.views.size()));
    }

    public int getCount() {
        // With three views, position 7 shows view 7 % 3 = 1. An empty list still reports one page.
        return this.views.size() > 1 ? Integer.MAX_VALUE : 1;
    }

    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // Because positions wrap, a view can be requested while still attached from another
            // position. It is detached from its current parent first, since a view cannot have two
            // parents.
            if (((View) this.views.get(position % this.views.size())).getParent() == null) {
                ((ViewPager) container).addView((View) this.views.get(position % this.views.size()), 0);
            } else {
                ((ViewGroup) ((View) this.views.get(position % this.views.size())).getParent()).removeView((View) this.views.get(position % this.views.size()));
                ((ViewPager) container).addView((View) this.views.get(position % this.views.size()), 0);
            }
        } catch (Exception e) {
            // Exceptions are only printed, and the view is returned either way.
            e.printStackTrace();
        }
        return this.views.get(position % this.views.size());
    }
}
