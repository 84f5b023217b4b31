package app.tabs.model;

import com.ashokvarma.bottomnavigation.BottomNavigationItem;

/**
 * A tab of the main menu's bottom navigation bar: its icon and title.
 */
public class TabItemData extends BottomNavigationItem {

    public TabItemData(int iconResource, String title) {
        super(iconResource, title);
    }
}
