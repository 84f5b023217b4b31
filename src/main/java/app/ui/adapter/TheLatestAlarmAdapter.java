/*
 * A list adapter for the latest alarm messages. Each row shows the contact name or device id, a
 * phone icon that dials the linked number, the alarm time and a reverse-geocoded address. getView
 * tags the address view with "lat_lon" and serves the address from addressCache when present.
 * Otherwise it starts an AddressLookup, whose AlarmGeocodeCallback fills the view and cache only
 * if the tag still matches.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllTheLatestAlarmMsg;

import app.device.poll.MapSelector;
import app.map.geocode.AddressLookup;

import java.util.ArrayList;
import java.util.List;

public class TheLatestAlarmAdapter extends BaseAdapter {
    public final Context context;
    public LruCache<String, String> addressCache;
    public LayoutInflater inflater;
    public List<AllTheLatestAlarmMsg.TheLatestAlarmMsg> alarms;

    public TheLatestAlarmAdapter(Context context) {
        this.context = context;
        alarms = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        // AlarmAddressCache sizes entries by character count, so 5242880 bounds the total
        // characters of cached addresses.
        addressCache = new AlarmAddressCache(this, 5242880);
    }

    /**
     * Lets AlarmDialListener start the dial activity from this adapter's context.
     */
    public static Context getContext(TheLatestAlarmAdapter adapter) {
        return adapter.context;
    }

    public int getCount() {
        return this.alarms.size();
    }

    public Object getItem(int position) {
        return this.alarms.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AlarmViewHolder holder;
        if (convertView == null) {
            holder = new AlarmViewHolder();
            convertView = this.inflater.inflate(R.layout.item_the_latest_alarm_msg, null);
            holder.callIcon = (ImageView) convertView.findViewById(R.id.iv_call_phone);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_addr);
            convertView.setTag(holder);
        } else {
            holder = (AlarmViewHolder) convertView.getTag();
        }
        AllTheLatestAlarmMsg.TheLatestAlarmMsg alarm = this.alarms.get(position);
        // A fresh listener on each bind keeps a recycled row dialing the alarm it currently shows.
        holder.callIcon.setOnClickListener(new AlarmDialListener(this, alarm));
        // This is the same empty-or-blank test as AlarmDialListener, so the no-phone icon marks
        // exactly the rows whose tap does nothing.
        if (TextUtils.isEmpty(alarm.getLinkTel()) || alarm.getLinkTel().equals(" ")) {
            holder.callIcon.setImageResource(R.mipmap.im_no_phone);
        } else {
            holder.callIcon.setImageResource(R.mipmap.im_has_phone);
        }
        // Falls back to the device id when no full name is set.
        if (TextUtils.isEmpty(alarm.getFullName())) {
            holder.userName.setText(alarm.getMacid());
        } else {
            holder.userName.setText(alarm.getFullName());
        }
        // The time string is shown as delivered, without formatting.
        holder.timeText.setText(alarm.getPtime());


        // The key is plain string concatenation, so alarms with identical coordinate text share
        // one cache entry and one tag value.
        holder.addressText.setTag(alarm.getLat() + "_" + alarm.getLon());
        String cacheKey = alarm.getLat() + "_" + alarm.getLon();
        String cacheAddress = addressCache.get(cacheKey);
        if (cacheAddress != null) {
            holder.addressText.setText(cacheAddress);
        } else {
            // Clears stale text from the recycled row while the lookup runs.
            holder.addressText.setText("");
            AddressLookup.loadAddress(context, false, alarm.getLat(), alarm.getLon(), MapSelector.mapType, new AlarmGeocodeCallback(this, holder, alarm));
        }
        return convertView;
    }

    class AlarmViewHolder {
        public ImageView callIcon;
        public TextView userName;
        public TextView timeText;
        public TextView addressText;
    }
}
