/*
 * Builds the bottom tab list for the main menu from icon and label data. Every edition gets home,
 * alarm and personal center tabs. The ENTERPRISE edition also gets device list and statistical
 * report tabs, and the list is sorted before it is returned.
 */
package app.menu;

import android.content.Context;

import com.calrolix.ffb.baseview.view.frag.AlarmInfosFrag;
import com.calrolix.ffb.baseview.view.frag.DevicesListFrag;
import com.calrolix.ffb.baseview.view.frag.IndexFrag;
import com.calrolix.ffb.baseview.view.frag.SettingsFrag;
import com.calrolix.ffb.baseview.view.frag.StatisticalReportFrag;
import com.calrolix.ffb.common.R;

import app.tabs.TabItem;
import app.util.AppConfig;
import app.tabs.model.TabItemData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainMenuTabProvider extends AppConfig {
    public static MainMenuTabProvider instance;
    /**
     * Shared across calls: getTabs clears, refills and returns this same list, so the list an
     * earlier caller holds changes on the next call.
     */
    public List<TabItem> tabs = new ArrayList<>();

    public List<TabItem> getTabs(Context context) {
        TabItemData indexTabData = new TabItemData(R.mipmap.im_index, context.getString(R.string.com_home_page));
        TabItemData listTabData = new TabItemData(R.mipmap.im_device_list, context.getString(R.string.com_list));
        TabItemData alarmTabData = new TabItemData(R.mipmap.im_alarm, context.getString(R.string.com_alarm));
        TabItemData statisticTabData = new TabItemData(R.mipmap.im_statistical, context.getString(R.string.com_statistical_report));
        TabItemData personalTabData = new TabItemData(R.mipmap.im_person_info, context.getString(R.string.com_personal_center));
        // Each tab gets a separate icon for its unselected state.
        indexTabData.setInactiveIconResource(R.mipmap.im_index_unchecked);
        listTabData.setInactiveIconResource(R.mipmap.im_device_list_unchecked);
        alarmTabData.setInactiveIconResource(R.mipmap.im_alarm_unchecked);
        statisticTabData.setInactiveIconResource(R.mipmap.im_statistial_unchecked);
        personalTabData.setInactiveIconResource(R.mipmap.im_person_info_unchecked);
        TabItem indexTab = new TabItem(0, indexTabData, 0, IndexFrag.class);
        // Clearing first stops repeated calls from duplicating tabs.
        tabs.clear();
        tabs.add(indexTab);
        TabItem alarmTab = new TabItem(2, alarmTabData, 2, AlarmInfosFrag.class);
        tabs.add(alarmTab);
        TabItem settingsTab = new TabItem(4, personalTabData, 4, SettingsFrag.class);
        tabs.add(settingsTab);
        // edition comes from AppConfig and must not be null here, or equals throws
        // NullPointerException; the match is exact and case-sensitive.
        if (edition.equals("ENTERPRISE")) {
            TabItem listTab = new TabItem(1, listTabData, 1, DevicesListFrag.class);
            tabs.add(listTab);
            TabItem statisticalTab = new TabItem(3, statisticTabData, 3, StatisticalReportFrag.class);
            tabs.add(statisticalTab);
        }
        // The enterprise tabs are appended last, so the returned order comes from TabItem's
        // natural ordering applied here, not from insertion order.
        Collections.sort(tabs);
        return tabs;
    }
}
