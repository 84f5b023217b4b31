// Stand-in for the Baidu walk-navigation SDK's floor list adapter: the first commit's adapter
// b_2 under the readable names the floor picker calls.
package com.baidu.platform.comapi.walknavi.a;

import java.util.ArrayList;
import java.util.List;

public class OptionListAdapter extends b_2 {
    public OptionListAdapter(List<String> items) {
        super(items == null ? null : new ArrayList<String>(items));
    }

    /** Whether the list scrolls, so first and last rows take the middle style. */
    public void setHighlighted(boolean value) {
        a(value);
    }

    public void setCompact(boolean value) {
        b(value);
    }

    /** The building the floors belong to. */
    public void setPageName(String name) {
        b(name);
    }

    /** The floor to select. */
    public void setFilterText(String text) {
        a(text);
    }

    public int findSelectedIndex() {
        return a();
    }
}
