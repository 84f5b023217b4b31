/*
 * Lists car condition entries as rows of a key label and a value label, built from the conditions
 * list with views reused through a holder stored in each row's tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllCarCondition;

import java.util.ArrayList;
import java.util.List;

public class CarConditionAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    /**
     * Backing rows; starts empty and is read by getCount, getItem and getView.
     */
    public List<AllCarCondition.CarCondition> conditions;

    public CarConditionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // 一个可以添加数据的集合
        conditions = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return conditions.size();
    }

    @Override
    public Object getItem(int position) {
        return conditions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they only identify a row while the list is unchanged.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarConditionHolder holder;
        // Text views are looked up only when a row is inflated; recycled rows get them from the
        // tag.
        if (null == convertView) {
            holder = new CarConditionHolder();
            convertView = inflater.inflate(R.layout.item_car_condition, null);

            convertView.findViewById(R.id.rl_settings);
            holder.contentSetting = (TextView) convertView.findViewById(R.id.tv_content_setting);
            holder.value = (TextView) convertView.findViewById(R.id.tv_value);
            ImageView img_setting = (ImageView) convertView.findViewById(R.id.img_setting);
            ImageView img_left_arrow = (ImageView) convertView.findViewById(R.id.img_left_arrow);

            convertView.setTag(holder);
        } else {
            holder = (CarConditionHolder) convertView.getTag();
        }

        AllCarCondition.CarCondition setting = conditions.get(position);

        // Every bind overwrites both labels, so a recycled row never keeps text from its previous
        // position.
        holder.contentSetting.setText(setting.getKey());
        holder.value.setText(setting.getValue());

        return convertView;
    }

    class CarConditionHolder {
        public TextView contentSetting;
        public TextView value;
    }
}
