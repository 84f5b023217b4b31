/*
 * Holds one tab's index, data, fragment and fragment class, and sorts tabs by their order value.
 */
package app.tabs;

import android.support.v4.app.Fragment;

import app.tabs.model.TabItemData;

public class TabItem implements Comparable {
    public int index = 0;
    public TabItemData type = null;
    public Fragment fragment = null;
    public Class<? extends Fragment> fragmentClass;
    public int order = 0;

    public TabItem(int index, TabItemData tabName, int order, Class<? extends Fragment> tabClass) {
        this.index = index;
        this.type = tabName;
        this.order = order;
        this.fragmentClass = tabClass;
    }

    public int getOrder() {
        return this.order;
    }

    @Override
    public int compareTo(Object another) {
        // Ascending by order: 1 against 3 gives -1, and equal orders give 0; a non-TabItem
        // argument throws ClassCastException.
        TabItem otherTab = (TabItem)another;
        return this.order > otherTab.getOrder()?1:(this.order == otherTab.getOrder()?0:-1);
    }
}
