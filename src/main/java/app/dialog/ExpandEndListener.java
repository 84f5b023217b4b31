/*
 * Finishes a group-expand animation. When it ends, the adapter's animation for that group is
 * stopped, the adapter is notified so the list redraws, and the dummy view is tagged with 0.
 * Unlike CollapseEndListener, it leaves the group's expanded state and its dummy height untouched.
 */
package app.dialog;

import android.view.animation.Animation;

import com.calrolix.ffb.libcustomlayout.view.AnimatedExpandableListView;

public class ExpandEndListener implements Animation.AnimationListener
{
    public final AnimatedExpandableListView.AnimatedExpandableListAdapter adapter;

    public final int                      position;

    public final AnimatedExpandableListView.DummyView     view;

    public ExpandEndListener(AnimatedExpandableListView.AnimatedExpandableListAdapter adapter, int position, AnimatedExpandableListView.DummyView view)
    {
        this.adapter  = adapter;
        this.position = position;
        this.view     = view;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        // Do nothing
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        AnimatedExpandableListView.AnimatedExpandableListAdapter.stopAnimation(adapter, position);
        adapter.notifyDataSetChanged();
        view.setTag(Integer.valueOf(0));
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
        // Do nothing
    }
}
