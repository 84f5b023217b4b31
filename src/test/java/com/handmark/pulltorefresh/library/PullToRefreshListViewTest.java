package com.handmark.pulltorefresh.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.swipemenulistview.SwipeMenuLayout;
import com.handmark.pulltorefresh.library.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import widget.swipe.ActionMenu;
import widget.swipe.ActionMenuCreator;
import widget.swipe.ActionMenuItem;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    private static MotionEvent touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 100, y, 0);
    }

    private static void show(Activity activity, View view, AbsListView list) {
        activity.setContentView(view, new FrameLayout.LayoutParams(600, 800));
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("r0", "r1", "r2")));
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 800);
    }

    @Test
    public void pullingDownAtTheTopRefreshesFromTheStartUntilCompleted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView view = new PullToRefreshListView(activity);
        show(activity, view, view.getRefreshableView());
        view.setMode(PullToRefreshBase.Mode.BOTH);
        final int[] calls = new int[2];
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void a(PullToRefreshBase<ListView> refreshView) {
                calls[0]++;
            }

            @Override
            public void b(PullToRefreshBase<ListView> refreshView) {
                calls[1]++;
            }
        });

        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 400));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 400));

        assertArrayEquals(new int[] { 0, 1 }, calls);
        assertTrue(view.isRefreshing());
        view.j();
        assertFalse(view.isRefreshing());
    }

    @Test
    public void aSwipeMenuButtonReportsItsRowAndIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeMenuListView list = new SwipeMenuListView(activity);
        list.setMenuCreator(new ActionMenuCreator() {
            @Override
            public void create(ActionMenu menu) {
                ActionMenuItem delete = new ActionMenuItem(menu.context);
                delete.width = 150;
                menu.items.add(delete);
            }
        });
        final int[] clicked = { -1, -1 };
        list.setOnMenuItemClickListener(new SwipeMenuListView.a_2() {
            @Override
            public void a(int position, ActionMenu menu, int index) {
                clicked[0] = position;
                clicked[1] = index;
            }
        });
        show(activity, list, list);

        // Child 0 is the pull-to-refresh header, so child 2 is adapter row 1.
        SwipeMenuLayout row = (SwipeMenuLayout) list.getChildAt(2);
        row.smoothOpenMenu();
        row.getMenuView().getChildAt(0).performClick();

        assertArrayEquals(new int[] { 1, 0 }, clicked);
    }
}
