/*
 * Orders MainMenu items by ascending sequence number for Collections.sort. Equal numbers compare
 * as 0, so the stable sort keeps their existing order.
 */
package app.ui.adapter;

import com.calrolix.ffb.common.entity.MainMenu;

import java.util.Comparator;

public class MainMenuSequenceComparator implements Comparator {
    public MainMenuSequenceComparator(MainMenuAdapter adapter) {
    }

    @Override
    public int compare(Object first, Object second) {
        MainMenu detail1 = (MainMenu) first;
        MainMenu detail2 = (MainMenu) second;

        if (detail1.getSequenceNum() > detail2.getSequenceNum()) {
            return 1;

        }

        if (detail1.getSequenceNum() == detail2.getSequenceNum()) {
            return 0;
        }

        return -1;
    }
}
