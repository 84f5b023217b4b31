/*
 * Builds the settings list from the bundled settings.xml asset and renders each entry as a list
 * row. Parsing the asset yields a DAO that holds the entries. Before they are read out, the row
 * with id 6 takes the stored device's expire date as its value, and any row whose AppConfig flag
 * is off is deleted. The remaining rows are sorted with SettingSequenceComparator and kept in
 * settings, which the BaseAdapter methods index by position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.entity.Setting;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.cache.store.StorageManager;
import app.db.crud.CrudDao;
import app.db.dao.BaseDao;
import app.util.AppConfig;
import app.xml.BaseItemXmlParser;
import f.e.b.timepicker.util.DateUtils2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<Setting> settings;

    class ViewHolder {
        public ImageView arrowImage;
        public ImageView iconImage;
        public TextView nameText;
        public View rootView;
        public LinearLayout valueLayout;

        public ViewHolder() {
        }
    }

    public SettingsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        loadSettings();
    }

    /**
     * Each call replaces settings with a fresh list. Any exception is only printed, so a failure
     * before the rows are copied out leaves the list empty and no rows are shown. The asset stream
     * is closed whenever it was opened.
     */
    public void loadSettings() {
        InputStream settingsStream = null;
        try {
            this.settings = new ArrayList();
            settingsStream = context.getResources().getAssets().open("settings.xml");
            if (settingsStream != null) {
                BaseItemXmlParser<Setting> setttingXmlParser = new BaseItemXmlParser();
                CrudDao settingDao = (CrudDao) setttingXmlParser.parseItems(this.context, Setting.class, settingsStream);

                StorageManager instance = StorageManager.getInstance(this.context);
                DeviceInfo deviceInfo = new DeviceInfo();
                CrudDao userDeviceDao = instance.getUserDeviceStore();
                // An empty DeviceInfo is the query template, so the first stored device record is
                // used. When there is none, the id 6 row keeps its value from the asset.
                DeviceInfo queryFirstByFields = (DeviceInfo) ((BaseDao) userDeviceDao).queryFirstByFields(deviceInfo, null, null, null, null, "1");
                if (queryFirstByFields != null) {
                    Map<String, Object> map = new HashMap<>();
                    Map<String, Object> map2 = new HashMap<>();
                    map.put("value", queryFirstByFields.getExpire_date());
                    map2.put("id", "6");
                    ((BaseDao) settingDao).updateByMap(map, map2);
                }

                // Each disabled flag deletes one row by id before the rows are copied, so hidden
                // rows never reach the list.
                if (!AppConfig.debugEnabled) {
                    ((BaseDao) settingDao).deleteByColumn("id", "5");
                }
                if (!AppConfig.logEnabled) {
                    ((BaseDao) settingDao).deleteByColumn("id", "4");
                }
                if (!AppConfig.cacheEnabled) {
                    ((BaseDao) settingDao).deleteByColumn("id", "11");
                }
                if (!AppConfig.mapEnabled) {
                    ((BaseDao) settingDao).deleteByColumn("id", "3");
                }
                // A blank Setting with null filters matches every remaining row. The comparator
                // then sets the display order.
                this.settings.addAll(((BaseDao) settingDao).queryByFields(new Setting(), null, null, null, null, null));
                Collections.sort(this.settings, new SettingSequenceComparator(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (settingsStream != null) {
                try {
                    settingsStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public int getCount() {
        return this.settings.size();
    }

    public Object getItem(int i) {
        return this.settings.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * A recycled row's tag already holds its ViewHolder, so findViewById runs only when a row is
     * first inflated. Each bind below has its own try, so one bad field does not stop the others
     * from being set.
     */
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.item_setting, null);
            viewHolder.rootView = convertView.findViewById(R.id.rl_settings);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_content_setting);
            viewHolder.valueLayout = (LinearLayout) convertView.findViewById(R.id.ll_value);
            viewHolder.iconImage = (ImageView) convertView.findViewById(R.id.img_setting);
            viewHolder.arrowImage = (ImageView) convertView.findViewById(R.id.img_left_arrow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Setting setting = (Setting) this.settings.get(i);
        try {
            // getIdentifier resolves the mipmap named by the setting and returns 0 when no
            // resource has that name. The arrow below is resolved the same way from the value key.
            viewHolder.iconImage.setImageResource(this.context.getResources().getIdentifier(setting.getImgResKey(), "mipmap", this.context.getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            viewHolder.arrowImage.setImageResource(this.context.getResources().getIdentifier(setting.getValuekey(), "mipmap", this.context.getPackageName()));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // The explain text is first tried as a string resource name. If no resource has that
            // name, or the lookup throws, the raw text is shown.
            int identifier = this.context.getResources().getIdentifier(setting.getExplain(), "string", this.context.getPackageName());
            if (identifier != 0) {
                viewHolder.nameText.setText(identifier);
            } else {
                viewHolder.nameText.setText(setting.getExplain());
            }
        } catch (Exception e22) {
            e22.printStackTrace();
            viewHolder.nameText.setText(setting.getExplain());
        }
        try {
            // For "str" rows the value is read as epoch milliseconds and formatted as a date; for
            // example, "86400000" is one day after the epoch. A non-numeric value throws after the
            // layout was cleared, so the row shows no value. Other types only clear views left
            // over from a recycled row.
            if (setting.getValueType().equals("str")) {
                viewHolder.valueLayout.removeAllViews();
                TextView textView = new TextView(this.context);
                textView.setText(DateUtils2.getInstance().formatDate(Long.parseLong(setting.getValue()), "yyyy-MM-dd"));
                viewHolder.valueLayout.addView(textView);
            } else {
                viewHolder.valueLayout.removeAllViews();
            }
        } catch (Exception e222) {
            e222.printStackTrace();
        }
        // -2 is WRAP_CONTENT. The id 9 row gets a 15-pixel top margin, and every other row is
        // reset to zero so that a recycled view does not keep that gap.
        if (setting.getId() == 9) {
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(-2, -2);
            layoutParam.setMargins(0, 15, 0, 0);
            viewHolder.rootView.setLayoutParams(layoutParam);
        } else {
            LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(-2, -2);
            layoutParam2.setMargins(0, 0, 0, 0);
            viewHolder.rootView.setLayoutParams(layoutParam2);
        }
        return convertView;
    }
}
