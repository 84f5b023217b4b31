/*
 * Lists device settings defined in the deviceDetails.xml asset. The constructor parses that asset
 * into a CrudDao store and loads the list from it. refresh rereads every row from the store, sorts
 * the rows with DeviceDetailComparator and notifies the list. saveValues writes edited values back
 * by key and then calls refresh, so the list follows the store. getView turns each DeviceDetail's
 * resource names into icons and text at bind time.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.entity.DeviceDetail;

import app.db.crud.CrudDao;
import app.xml.BaseItemXmlParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备信息适配器
 */

public class DeviceSettingAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;

    public List<DeviceDetail> details;
    /**
     * Created from the parsed asset in the constructor. It stays null if the asset cannot be
     * opened or parsed, and in that case details stays empty.
     */
    public CrudDao detailStore;

    public DeviceSettingAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        details = new ArrayList<>();

        ////////////////////deviceDetails.xml////////////////////
        InputStream inputStream = null;
        BaseItemXmlParser<DeviceDetail> deviceParser = new BaseItemXmlParser<>();
        try {
            inputStream = this.context.getResources().getAssets().open("deviceDetails.xml");
            if (inputStream != null) {
                detailStore = deviceParser.parseItems(this.context, DeviceDetail.class, inputStream);
                // This call sits inside the try, so a failure while querying or sorting is caught
                // and printed the same way as a parse failure.
                refresh();//首次加载
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not parsing succeeded; a failure to close is only
            // printed.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each map entry becomes one update that sets the "value" column on every row whose "valuekey"
     * column equals the entry's key. refresh runs once after all entries, not once per entry.
     */
    public void saveValues(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            Map<String, Object> updateMap = new HashMap<>();//更新的值
            Map<String, Object> queryMap = new HashMap<>();//查询的条件

            String key = entry.getKey();
            String value = entry.getValue();

            // Null and empty values both become "", so the entry {"k": null} stores an empty value
            // for key k.
            if (TextUtils.isEmpty(value)) {
                value = "";
            }

            updateMap.put("value", value);
            queryMap.put("valuekey", key);

            detailStore.updateByMap(updateMap, queryMap);

            // Logs the raw entry, so a null value prints as "null" even though "" was stored.
            System.out.println("key= " + entry.getKey() + " and value= " + entry.getValue());
        }

        refresh();
    }

    public int getCount() {
        return details.size();
    }

    public Object getItem(int position) {
        return details.get(position);
    }

    public long getItemId(int id) {
        return id;
    }

    class DeviceSettingHolder {
        public View rowView;
        public TextView explainText;
        public LinearLayout valueLayout;
        public ImageView iconView;
        public ImageView arrowView;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceSettingHolder holder;

        if (convertView == null) {
            holder = new DeviceSettingHolder();
            convertView = inflater.inflate(R.layout.item_setting, null);
            holder.rowView = (View) convertView.findViewById(R.id.rl_settings);
            holder.explainText = (TextView) convertView.findViewById(R.id.tv_content_setting);
            holder.valueLayout = (LinearLayout) convertView.findViewById(R.id.ll_value);
            holder.iconView = (ImageView) convertView.findViewById(R.id.img_setting);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.img_left_arrow);

            convertView.setTag(holder);
        } else {
            holder = (DeviceSettingHolder) convertView.getTag();
        }

        DeviceDetail detail = (DeviceDetail) details.get(position);

        //设置图标资源
        try {
            // The mipmap is resolved by name at runtime, and getIdentifier returns 0 for an
            // unknown name. Any exception is only printed, so one bad row does not stop the rest
            // of the binding.
            int imgId = context.getResources().getIdentifier(detail.getImgResKey(), "mipmap", context.getPackageName());
            holder.iconView.setImageResource(imgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置箭头资源
        try {
            int imgId = context.getResources().getIdentifier(detail.getArrowRight(), "mipmap", context.getPackageName());
            holder.arrowView.setImageResource(imgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置内容文本
        try {
            // The explain field may hold a string resource name or literal text. A matching
            // resource id is used; otherwise, or on an exception, the raw value is shown.
            int resId = context.getResources().getIdentifier(detail.getExplain(), "string",
                    context.getPackageName());
            if (resId != 0) {
                holder.explainText.setText(resId);
            } else {
                holder.explainText.setText(detail.getExplain());
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.explainText.setText(detail.getExplain());
        }
        //数值类型
        try {
            // Only the "str" type shows a value. The layout is emptied in both branches because a
            // recycled row may still hold the TextView from its previous item. A null value type
            // throws before either branch runs and is caught, which leaves the old views in place.
            if (detail.getValueType().equals("str")) {
                holder.valueLayout.removeAllViews();
                TextView textView = new TextView(context);
                textView.setText(detail.getValue());
                holder.valueLayout.addView(textView);
            } else {
                holder.valueLayout.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置选项间隔
        if (detail.getId() == 6) {// 设置 选项 id  是6的上边部分的间隔
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The top margin of 15 is in raw pixels, because setMargins takes pixels.
            params.setMargins(0, 15, 0, 0);
            holder.rowView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            holder.rowView.setLayoutParams(params);
        }
        return convertView;
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // Requires detailStore. The whole list is replaced on each call rather than merged.
        details.clear();
        details.addAll(detailStore.queryByFields(new DeviceDetail(), null, null, null, null, null));

        //排序
        Collections.sort(details, new DeviceDetailComparator(this));
        notifyDataSetChanged();
    }
}
