/*
 * Lists the user's fences in a swipe-menu list with a delete confirmation. onSaveState inflates
 * the layout and subscribes to ChangeAnswerEvent on the shared event bus. onFinish builds a
 * recoloured add icon and wires the list, swipe menu, adapter and listeners, and onResume2 creates
 * a FenceListPresenter and fetches the list. Results return through the IndexedListCallback
 * methods: onListItems replaces the adapter data, and onIndex drops one row and closes the delete
 * dialog. The event subscription is held until onDestroy releases it.
 */
package com.calrolix.ffb.common.view.act;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllDefence;
import com.handmark.pulltorefresh.library.swipemenulistview.SwipeMenuListView;

import app.presenter.FenceListPresenter;
import app.util.AppUtils;
import app.callbacks.impl.DefenceEventSubscriber;
import app.callbacks.impl.DefenceRefreshListener;
import app.callbacks.impl.DefenceItemClickListener;
import app.callbacks.impl.DefenceListRefreshListener;
import app.callbacks.impl.DefenceSwipeMenuCreator;
import app.callbacks.impl.DefenceSwipeListener;
import app.callbacks.impl.DefenceMenuItemClickListener;
import app.callbacks.impl.FenceDeleteConfirmListener;
import app.callbacks.impl.DefenceDismissListener;
import app.ui.adapter2.DefenceAdapter;
import app.callbacks.IndexedListCallback;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.dialog.ConfirmDialog;

import rx.Subscription;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DefenceAct extends BaseAct implements IndexedListCallback {


    public static FenceListPresenter getPresenter(DefenceAct act){
        return act.presenter;
    }
    public FenceListPresenter presenter;
    public static DefenceAdapter getAdapter(DefenceAct act){
        return act.adapter;
    }
    public DefenceAdapter adapter;
    public SwipeMenuListView swipeListView;
    public TextView emptyTipsView;

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);
        addBottomView(R.layout.act_defences);
        // The subscription is kept in a field so onDestroy can release it.
        subscription = EventBus.getInstance()
                .bus.ofType(ChangeAnswerEvent.class)
                .subscribe(new DefenceEventSubscriber(this));
    }

    @Override
    public void onFinish() {
        setTitle2(getString(R.string.com_fence_list));
        Resources resources = getResources();
        Bitmap bmp = BitmapFactory.decodeResource(resources, R.mipmap.im_add_operation);
        Bitmap changeBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(changeBmp);
        android.graphics.Paint paint = new android.graphics.Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);// 饱和度 0灰色
        // set overwrites every entry, including the saturation set just above. Each colour row
        // multiplies its own channel by 255 and the result is clamped to 255, so a channel value
        // of 1 becomes 255 and only 0 stays 0, while alpha passes through unchanged.
        colorMatrix.set(new float[]{0xff, 0, 0, 0, 0, 0, 0xff, 0, 0, 0, 0, 0, 0xff, 0, 0, 0, 0, 0, 1, 0});
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(filter);
        // The icon is drawn through the filter onto a new ARGB_8888 bitmap of the same size, so
        // the decoded original is left as it was.
        canvas.drawBitmap(bmp,0,0,paint);
        initRightImage().setImageBitmap(changeBmp);
        emptyTipsView = (TextView) findView(R.id.tv_load_empty_picture_tips);
        emptyTipsView.setVisibility(View.GONE);
        swipeListView = (SwipeMenuListView) findView(R.id.ptplv_defence);
        initSwipeMenu();
        adapter = new DefenceAdapter(getActivity());
        swipeListView.setAdapter(adapter);
        swipeListView.setOnRefreshListener(new DefenceRefreshListener(this));
        swipeListView.setOnItemClickListener(new DefenceItemClickListener(this));
        swipeListView.setOnRefreshListener(new DefenceListRefreshListener(this));

    }

    /**
     * Called from onFinish after swipeListView is bound, since every call here goes to that list.
     */
    public void initSwipeMenu() {
        DefenceSwipeMenuCreator creator = new DefenceSwipeMenuCreator(this);
        swipeListView.setMenuCreator(creator);
        swipeListView.setOnSwipeListener(new DefenceSwipeListener(this));
        swipeListView.setOnMenuItemClickListener(new DefenceMenuItemClickListener(this));
    }

    /**
     * Converts dp to pixels using the display density and truncates toward zero: 10dp at density
     * 1.5 gives 15px, and 3dp at 1.5 gives 4.5, cast to 4.
     */
    public static int dipToPx(DefenceAct act, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, act.getResources().getDisplayMetrics());
    }

    @Override
    public void onResume2() {
        // A new presenter is created on every resume and fetches the whole list again.
        presenter = new FenceListPresenter(getActivity(), this);
        presenter.fetchFenceList(true);
    }

    @Override
    public void onPageSelected(int position) {
        // Opens the add-fence screen with no fence to edit; the cast fixes the type of the null
        // argument for overload resolution.
        AppUtils.openAddDefence(getActivity(), (AllDefence.Defence) null);
    }

    @Override
    public void onIndex(int position) {
        // position must index a row the adapter list currently holds; the rows after it shift down
        // by one.
        adapter.defences.remove(position);
        adapter.notifyDataSetChanged();
        // The dialog stays null until showDeleteDialog has run, so it is checked before
        // dismissing.
        if(deleteDialog!=null){
            deleteDialog.dismiss();
        }

    }

    @Override
    public void onListItems(List list) {
        // The header text is the update-label string followed by the current time in two-digit
        // year-month-day hour:minute:second form.
        SimpleDateFormat formatter = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        swipeListView.a(getString(R.string.pull_to_refresh_update) + formatter.format(new Date()));
        // The adapter's rows are replaced wholesale by the fetched list.
        adapter.defences.clear();
        adapter.defences.addAll(list);
        adapter.notifyDataSetChanged();

    }

    public static ConfirmDialog getDeleteDialog(DefenceAct act){
        return act.deleteDialog;
    }
    public ConfirmDialog deleteDialog;

    /**
     * Each call builds a new dialog and stores it in deleteDialog, replacing any earlier one; the
     * yes-listener is given the fence and its row position.
     */
    public void showDeleteDialog(AllDefence.Defence item, int position) {
        deleteDialog = new ConfirmDialog(getActivity());
        deleteDialog.title = getString(R.string.str_bm_tip);
        deleteDialog.message = getString(R.string.com_del_fence_tip);
        deleteDialog.addButton(getString(R.string.str_yes), new FenceDeleteConfirmListener(this, item, position));
        deleteDialog.addButton(getString(R.string.str_no), new DefenceDismissListener(this));
        deleteDialog.show();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips the call when the subscription has already been released.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
    public Subscription subscription;
}
