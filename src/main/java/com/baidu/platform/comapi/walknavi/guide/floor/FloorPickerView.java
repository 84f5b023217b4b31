/*
 * Floor picker for indoor maps. inflate attaches a content view holding a floor list and two
 * scroll hints to a container found in the parent, and it has to run before the other methods,
 * which use those views without null checks except in hideWhenInactive. showFloors builds a new
 * adapter from the map's floor list, sizes the list, sets the scroll hints and scrolls to the
 * current floor, while selectFloor reuses that adapter to move only the selection. The container's
 * visibility is the shared state that both hide methods and both show methods change.
 */
package com.baidu.platform.comapi.walknavi.guide.floor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.mapapi.map.MapBaseIndoorMapInfo;
import com.baidu.platform.comapi.walknavi.a.OptionListAdapter;
import com.baidu.platform.comapi.wnplatform.state.NaviState;
import com.baidu.platform.comapi.wnplatform.util.ScreenUtils;
import com.baidu.platform.comapi.wnplatform.util.res.ResourceHelper;
import com.calrolix.ffb.common.R;

import java.util.List;

public class FloorPickerView {

    public LinearLayout container;
    public ListView floorList;
    public View contentView;
    public View scrollUpView;
    public View scrollDownView;
    public Activity activity;
    public ViewGroup parent;


    public FloorPickerView(ViewGroup viewGroup, Activity activity) {
        this.parent = viewGroup;
        this.activity = activity;
    }


    public void inflate() {
        container = (LinearLayout) parent.findViewById(R.dimen.app_text_size_15sp);

        // The content view is inflated only once and reused on later calls.
        if (contentView == null) {
            contentView = ResourceHelper.inflate(activity, com.sqlite.R.array.send_emoji_item, null);
        }
        scrollUpView = contentView.findViewById(com.sqlite.R.dimen.alphabet_size);
        scrollDownView = contentView.findViewById(R.dimen.app_text_micor_size_10sp);
        // Detaching it from any earlier parent lets a repeated inflate add the same view again,
        // since addView throws for a child that already has a parent.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        container.addView(contentView);
        floorList = (ListView) contentView.findViewById(R.dimen.app_text_large_size_20sp);
    }

    /**
     * Hides the container only when it exists and the navigation state asks for indoor floors to
     * be hidden; otherwise visibility stays as it is.
     */
    public void hideWhenInactive() {
        if (container != null) {
            if (NaviState.instance.shouldHideIndoorFloors()) {
                container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike hideWhenInactive, this requires inflate to have set the container.
     */
    public void hide() {
        container.setVisibility(View.GONE);
    }


    public void showFloors(MapBaseIndoorMapInfo info) {
        if (info == null) return;
        String bsid = info.getID();
        String curFloor = info.getCurFloor();
        // Visibility is set before the floor check, so with a null or empty floor list the picker
        // still shows and keeps its previous adapter.
        container.setVisibility(View.VISIBLE);

        List<String> floors = info.getFloors();
        if (floors == null || floors.size() == 0) return;

        ViewGroup.LayoutParams layoutParams = floorList.getLayoutParams();
        // The height is written into the same params object, which is then set back so the list
        // lays out again; for example, 4 floors give 37*4-2 = 146 dp.
        adjustListHeight(floors, floorList, layoutParams);
        floorList.setLayoutParams(layoutParams);
        OptionListAdapter adapter = new OptionListAdapter(floors);
        // More than three floors marks the adapter highlighted and shows both scroll hints; three
        // or fewer hides them.
        if (floors.size() > 3) {
            adapter.setHighlighted(true);
            if (scrollUpView != null) {
                scrollUpView.setVisibility(View.VISIBLE);
            }
            if (scrollDownView != null) {
                scrollDownView.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.setHighlighted(false);
            if (scrollUpView != null) {
                scrollUpView.setVisibility(View.GONE);
            }
            if (scrollDownView != null) {
                scrollDownView.setVisibility(View.GONE);
            }
        }
        adapter.setCompact(true);
        // The building id becomes the adapter's page name and the current floor its filter text;
        // the selected row is then looked up from the adapter.
        adapter.setPageName(bsid);
        adapter.setFilterText(curFloor);
        floorList.setAdapter(adapter);


        // keep the selected floor two rows away from the edge of the visible range
        int index = adapter.findSelectedIndex();
        // Example: 8 floors, visible rows 0 to 3, selected index 5: since 5 >= 3 the index becomes
        // 7, which equals count-1 = 7 and stays 7; a selected index 1 with first visible row 1
        // becomes -1 and is clamped to 0.
        if (index >= floorList.getLastVisiblePosition()) {
            index = index + 2;
            if (index >= adapter.getCount() - 1) {
                index = adapter.getCount() - 1;
            }
        } else if (index <= floorList.getFirstVisiblePosition()) {
            index = index - 2;
            if (index <= 0) {
                index = 0;
            }
        }
        // Notifying redraws the rows with the new filter text before the list scrolls to the
        // adjusted index.
        adapter.notifyDataSetChanged();
        floorList.setSelection(index);
    }

    /**
     * Changes only the current floor on the adapter already set by showFloors, keeping its floor
     * list, list height and scroll hints.
     */
    public void selectFloor(String curFloor) {
        container.setVisibility(View.VISIBLE);
        OptionListAdapter adapter = (OptionListAdapter) floorList.getAdapter();
        // return if adapter is null
        if (adapter == null) {
            return;
        }

        adapter.setFilterText(curFloor);
        int index = adapter.findSelectedIndex();
        // Same edge adjustment as in showFloors: a selection at or past the last visible row moves
        // two rows down, one at or before the first visible row moves two rows up, and both are
        // clamped to the list's range.
        if (index >= floorList.getLastVisiblePosition()) {
            index = index + 2;
            if (index >= adapter.getCount() - 1) {
                index = adapter.getCount() - 1;
            }
        } else if (index <= floorList.getFirstVisiblePosition()) {
            index = index - 2;
            if (index <= 0) {
                index = 0;
            }
        }
        adapter.notifyDataSetChanged();
        floorList.setSelection(index);
    }


    /**
     * Changes and returns the same params object; null data leaves the height unchanged.
     */
    private ViewGroup.LayoutParams adjustListHeight(List<String> data, View view, ViewGroup.LayoutParams params) {
        if (data != null) {
            // 37 per row minus a 2 margin, capped at 185 for more than five rows
            if (data.size() > 5) {
                // Example: 6 floors give 185 dp and 5 floors give 37*5-2 = 183 dp, each converted
                // to pixels; showFloors returns early on an empty list, so zero floors never reach
                // here.
                params.height = ScreenUtils.dip2px(activity, 185);
            } else {
                params.height = ScreenUtils.dip2px(activity, 37 * data.size() - 2);
            }

        }
        return params;
    }
}
