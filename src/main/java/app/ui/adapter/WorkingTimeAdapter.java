/*
 * A list adapter for per-device driving statistics: each row shows the account name, device id,
 * total driving time and mileage. Each label is built with StringUtils.pairBuilder from a resource
 * string and a full-width colon, and the value is appended after it. A zero duration shows a
 * localized not-driving text instead of a formatted duration.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllAccMileFromAccount;

import f.e.b.timepicker.util.DateUtils2;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkingTimeAdapter extends BaseAdapter {
    public List<AllAccMileFromAccount.AccMileFromAccount> accounts;
    public final Context context;
    public LayoutInflater inflater;

    public WorkingTimeAdapter(Context context) {
        // Starts with an empty list, so getCount returns 0 until accounts are filled.
        this.accounts = new ArrayList();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.accounts.size();
    }

    public Object getItem(int position) {
        return this.accounts.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        WorkingTimeViewHolder holder;
        if (convertView == null) {
            holder = new WorkingTimeViewHolder();
            // Holder caching works as in the other adapters: a recycled row reuses its tagged
            // holder.
            convertView = this.inflater.inflate(R.layout.item_working_time_statistics, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.imeiText = (TextView) convertView.findViewById(R.id.tv_imei);
            holder.drivingTimeText = (TextView) convertView.findViewById(R.id.tv_driving_time);
            holder.drivingMileText = (TextView) convertView.findViewById(R.id.tv_driving_mile);
            convertView.setTag(holder);
        } else {
            holder = (WorkingTimeViewHolder) convertView.getTag();
        }
        AllAccMileFromAccount.AccMileFromAccount account = this.accounts.get(position);
        holder.nameText.setText(account.getFullname());
        holder.imeiText.setText(account.getMacid());
        String tordName = this.context.getString(R.string.com_driving_time);
        String mil = this.context.getString(R.string.str_mile);
        // Only a duration of exactly 0 gets the not-driving text. Any other value, including a
        // negative one, is formatted by DateUtils2.
        if (account.getDuration() == 0) {
            holder.drivingTimeText.setText(StringUtils.pairBuilder(tordName, "：").append(this.context.getString(R.string.com_not_driving)).toString());
        } else {
            holder.drivingTimeText.setText(StringUtils.pairBuilder(tordName, "：").append(DateUtils2.getInstance().formatDuration(this.context, account.getDuration())).toString());
        }
        // Mileage is appended as provided with a fixed "km" suffix, so a mil of 12.3 reads label,
        // colon, then "12.3km".
        holder.drivingMileText.setText(StringUtils.pairBuilder(mil, "：").append(account.getMil()).append("km").toString());
        return convertView;
    }

    /**
     * Holds one row's four text views for reuse when the row is recycled.
     */
    class WorkingTimeViewHolder {
        public TextView drivingMileText;
        public TextView drivingTimeText;
        public TextView imeiText;
        public TextView nameText;
    }

}
