/*
 * Backs a list of offline alarm messages. Each row shows a dial icon, the name or device id, a
 * duration built from the offline time, and an address for the message's coordinates. Rows are
 * recycled through a holder kept in the view tag. Addresses come from a shared LRU cache keyed by
 * "lat_lng"; on a miss, getView starts a lookup whose AddressCallback later fills both the cache
 * and the row. Nothing here adds to msgs, which starts empty.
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
import com.calrolix.ffb.libhttpserverapi.entity.AllOfflineStatisticsMsg;

import app.device.poll.MapSelector;
import geocode.AddressLookup;
import f.e.b.timepicker.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class AlarmMsgAdapter extends BaseAdapter {

    public final Context context;
    public LayoutInflater inflater;

    public List<AllOfflineStatisticsMsg.OfflineStatisticsMsg> msgs; //离线报警信息
    /**
     * Maps "lat_lng" keys to addresses. It is shared by all rows, written only by AddressCallback,
     * and sized by character count through StringLruCache.
     */
    public LruCache<String, String> cache;

    public AlarmMsgAdapter(Context context) {
        this.context = context;
        msgs = new ArrayList<>();
        inflater = LayoutInflater.from(context);

        // The limit is 5 * 1024 * 1024 = 5,242,880 characters of address text, because
        // StringLruCache measures each entry by the length of its string value.
        cache = new StringLruCache(this, 5 * 1024 * 1024);
    }

    public int getCount() {
        return msgs.size();
    }

    public Object getItem(int position) {
        return msgs.get(position);
    }

    public long getItemId(int id) {
        return id;
    }

    class AlarmMsgHolder {
        public ImageView callIcon;
        public TextView userName;
        public TextView timeText;
        public TextView addrText;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AlarmMsgHolder holder;

        if (convertView == null) {
            holder = new AlarmMsgHolder();
            convertView = inflater.inflate(R.layout.item_the_latest_alarm_msg, null);

            holder.callIcon = (ImageView) convertView.findViewById(R.id.iv_call_phone);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.addrText = (TextView) convertView.findViewById(R.id.tv_addr);

            convertView.setTag(holder);
        } else {
            holder = (AlarmMsgHolder) convertView.getTag();
        }

        final AllOfflineStatisticsMsg.OfflineStatisticsMsg msg = (AllOfflineStatisticsMsg.OfflineStatisticsMsg) msgs.get(position);

        // A new listener is bound on every call, so a recycled row dials the number of the message
        // it now shows rather than the one it was built for.
        holder.callIcon.setOnClickListener(new DialClickListener(this, msg));

        // A phone number that is empty or exactly one space counts as absent; DialClickListener
        // applies the same test before dialing.
        if (!TextUtils.isEmpty(msg.getLinkTel()) && !msg.getLinkTel().equals(" ")) {
            //有联系电话
            holder.callIcon.setImageResource(R.mipmap.im_has_phone);
        } else {
            holder.callIcon.setImageResource(R.mipmap.im_no_phone);
        }
        //姓名
        if (TextUtils.isEmpty(msg.getFullName())) {
            // Falls back to the device id when no full name is set.
            holder.userName.setText(msg.getMacid());
        } else {
            holder.userName.setText(msg.getFullName());
        }

        // The offline time string is parsed as a double, multiplied by 1000 and truncated; for
        // example, "12.3456" becomes 12345. A null or non-numeric value throws here and aborts the
        // row.
        long recordTime = (long) (Double.parseDouble(msg.getLatoffline()) * 1000);

        String value = DateUtils2.getInstance().formatDuration(context, recordTime);
        holder.timeText.setText(value);

        // The coordinate key is stored on the address view so AddressCallback can tell, when its
        // reply arrives, whether this row still belongs to the same message.
        holder.addrText.setTag(msg.getLat() + "_" + msg.getLng());
        String cacheKey = msg.getLat() + "_" + msg.getLng();
        String cacheValue = cache.get(cacheKey);
        // On a cache miss the row's text is cleared until the reply arrives.
        if (cacheValue != null) {
            holder.addrText.setText(cacheValue);
        } else {
            holder.addrText.setText("");
            // The reply arrives later through AddressCallback, which writes the cache and this row
            // only if the tag still matches.
            AddressLookup.lookupAddress(context, false, msg.getLat(), msg.getLng(), MapSelector.mapType, new AddressCallback(this, holder, msg));
        }

        //显示离线位置

        return convertView;
    }
}
