/*
 * Lists driving segments, one row each, showing the account's name and macid, the driving
 * duration, the mileage and the start and end times. segmentations supplies the per-row values,
 * while account is shared by every row. Rows are reused through a holder kept in each view's tag,
 * and all labels are rebuilt from string resources on each bind.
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
import com.calrolix.ffb.libhttpserverapi.entity.AllAccMileFromSegmentation;

import f.e.b.timepicker.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class WorkingTimeAdapter2 extends BaseAdapter {

    public final Context context;
    public LayoutInflater inflater;

    /**
     * Backing rows; each entry gives the time, mileage and on and off times for one row.
     */
    public List<AllAccMileFromSegmentation.AccMileFromSegmentation> segmentations = new ArrayList<>();
    /**
     * Shared by all rows; while it is null, the name and id views keep the layout's text or
     * whatever a recycled row last showed.
     */
    public AllAccMileFromAccount.AccMileFromAccount account;

    public WorkingTimeAdapter2(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return segmentations.size();
    }

    @Override
    public Object getItem(int position) {
        return segmentations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkingTimeHolder holder;
        if (convertView == null) {
            holder = new WorkingTimeHolder();
            convertView = inflater.inflate(R.layout.item_working_time_statistics_segmentation, null);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.imei = (TextView) convertView.findViewById(R.id.tv_imei);
            holder.drivingTime = (TextView) convertView.findViewById(R.id.tv_driving_time);
            holder.drivingMile = (TextView) convertView.findViewById(R.id.tv_driving_mile);
            holder.startTime =(TextView) convertView.findViewById(R.id.tv_start_ime);
            holder.endTime =(TextView) convertView.findViewById(R.id.tv_end_time);

            // 保存配置，相当于关联
            convertView.setTag(holder);
        } else {
            holder = (WorkingTimeHolder) convertView.getTag();
        }

        AllAccMileFromSegmentation.AccMileFromSegmentation segmentation = segmentations.get(position);
        if (account != null) {
            holder.userName.setText(account.getFullname());
            holder.imei.setText(account.getMacid());
        }

        // Resource strings are read on every bind, so the labels follow the context's current
        // language.
        String driving_time = context.getString(R.string.com_driving_time);
        String mile = context.getString(R.string.str_mile);

        // A time of 0 is shown as the not-driving text instead of a formatted duration of zero.
        if(segmentation.getTime() == 0){
            holder.drivingTime.setText(new StringBuilder().append(driving_time).append("：")
                                    .append(context.getString(R.string.com_not_driving)).toString());
        }else {
            holder.drivingTime.setText(new StringBuilder().append(driving_time).append("：")
                                        .append(DateUtils2.getInstance().formatDuration(context,segmentation.getTime())).toString());
        }

        // Mileage is appended unchanged with a fixed km suffix; a value of 12.5 reads as the mile
        // label, a colon and 12.5km.
        holder.drivingMile.setText(new StringBuilder().append(mile).append(":").append(segmentation.getAccMileage()).append("km").toString());
        // Start and end use the same full date-time pattern, so the two rows of times line up in
        // one format.
        holder.startTime.setText(context.getString(R.string.guiji_start)+"："+ DateUtils2.getInstance().formatDateSafe(segmentation.getAccOnTime(),"yyyy-MM-dd HH:mm:ss"));
        holder.endTime.setText(context.getString(R.string.guiji_end)+"："+ DateUtils2.getInstance().formatDateSafe(segmentation.getAccOffTime(),"yyyy-MM-dd HH:mm:ss"));

        return convertView;
    }

    class WorkingTimeHolder {
        public TextView userName;
        public TextView imei;
        public TextView drivingTime;
        public TextView drivingMile;
        public TextView startTime;
        public TextView endTime;
    }

}
