/*
 * Finishes a group-collapse animation in an AnimatedExpandableListView. When the animation ends,
 * it stops the adapter's animation for the group, collapses the group in the list view and
 * refreshes the adapter. It then resets the group's dummy height to -1 and tags the dummy view
 * with 0. ExpandEndListener does the same except for the collapse and the height reset.
 */
package app.dialog;

import android.view.animation.Animation;
import android.widget.ExpandableListView;

import com.calrolix.ffb.libcustomlayout.view.AnimatedExpandableListView;

public class CollapseEndListener implements Animation.AnimationListener
{
    public final AnimatedExpandableListView.AnimatedExpandableListAdapter adapter;

    public final int                      position;

    public final ExpandableListView listView;

    public final AnimatedExpandableListView.GroupInfo         state;

    public final AnimatedExpandableListView.DummyView     tagView;

    public CollapseEndListener(AnimatedExpandableListView.AnimatedExpandableListAdapter adapter, int position, ExpandableListView listView, AnimatedExpandableListView.GroupInfo state, AnimatedExpandableListView.DummyView tagView)
    {
        this.adapter = adapter;
        this.position = position;
        this.listView = listView;
        this.state = state;
        this.tagView = tagView;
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
        listView.collapseGroup(position);
        adapter.notifyDataSetChanged();
        state.dummyHeight = -1;
        tagView.setTag(Integer.valueOf(0));
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
        // Do nothing
    }
}
