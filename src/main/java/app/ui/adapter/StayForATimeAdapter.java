/*
 * A list adapter for stopped vehicles, each row showing a name or device id, a dial icon, the stop
 * duration and an address. Addresses are resolved from the stop coordinates asynchronously through
 * AddressLookup. They are kept in an LRU cache keyed by "lat_lng", so rows reuse results after
 * scrolling. The address view's tag carries the same key. The inner callback checks that tag
 * before writing, because a recycled row may show another stop by the time a lookup returns. Rows
 * reuse the alarm item layout.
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
import com.calrolix.ffb.libhttpserverapi.entity.AllStayForATimeMsg;

import app.device.poll.MapSelector;
import app.map.geocode.AddressLookup;
import f.e.b.timepicker.util.DateUtils2;
import network.callback.TypedCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 停留
 */

public class StayForATimeAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public final Context context;
    public List<AllStayForATimeMsg. StayForATimeMsg > stays;
    public LruCache<String, String> addressCache;

    public StayForATimeAdapter(Context context) {
        this.context = context;
        stays = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        // Capacity is 5 * 1024 * 1024 = 5242880 and sizeOf counts characters. The cache therefore
        // holds about five million address characters before evicting least recently used entries.
        addressCache = new LruCache<String, String>(5 * 1024 * 1024) {
            @Override
            protected int sizeOf(String key, String address) {
                return address.length();
            }
        };
    }

    /**
     * A static accessor exposing the adapter's context to helpers outside the class.
     */
    public static Context getContext(StayForATimeAdapter adapter) {
        return adapter.context;
    }

    public int getCount() {
        return stays.size();

    }

    public Object getItem(int position) {
        return stays.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        StayViewHolder holder;
        if (convertView == null) {
            holder = new StayViewHolder();
            convertView = inflater.inflate(R.layout.item_the_latest_alarm_msg, null);
            holder.callIcon = (ImageView) convertView.findViewById(R.id.iv_call_phone);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_addr);
            convertView.setTag(holder);
        } else {
            holder = (StayViewHolder) convertView.getTag();
        }
        AllStayForATimeMsg.StayForATimeMsg stayForATimeMsg = stays.get(position);
        // 拨打电话
        holder.callIcon.setOnClickListener(new TelClickListener(this, stayForATimeMsg));
        // Null, empty or a single space all count as no phone number.
        if (TextUtils.isEmpty(stayForATimeMsg.getLinkTel()) || stayForATimeMsg.getLinkTel().equals(" ")) {
            holder.callIcon.setImageResource(R.mipmap.im_no_phone);
        } else {
            holder.callIcon.setImageResource(R.mipmap.im_has_phone);
        }
        // 用户名或id
        if (TextUtils.isEmpty(stayForATimeMsg.getFullName())) {
            holder.userName.setText(stayForATimeMsg.getMacid());
        } else {
            holder.userName.setText(stayForATimeMsg.getFullName());
        }
        // The stop time is parsed as a double and multiplied by 1000 before formatting, so "90.5"
        // gives 90500. Double.parseDouble throws on null or non-numeric text.
        holder.timeText.setText(DateUtils2.getInstance().formatDuration(context, (long) (Double.parseDouble(stayForATimeMsg.getLatstoptime()) * 1000)));

        // The tag is set before any lookup starts, so the callback can tell whether this view was
        // rebound meanwhile.
        holder.addressText.setTag(stayForATimeMsg.getLat() + "_" + stayForATimeMsg.getLng());
        String cacheKey = stayForATimeMsg.getLat() + "_" + stayForATimeMsg.getLng();
        String cacheAddress = addressCache.get(cacheKey);
        if (cacheAddress != null) {
            holder.addressText.setText(cacheAddress);
        } else {
            // Clears any address left by the row's previous stop while the lookup runs.
            holder.addressText.setText("");

            // MapSelector.mapType is read at bind time, and the callback captures this holder and
            // this stop.
            AddressLookup.loadAddress(context
                    , false
                    , stayForATimeMsg.getLat()
                    , stayForATimeMsg.getLng()
                    , MapSelector.mapType
                    , new AddressLoadCallback(holder, stayForATimeMsg)
            );

        }
        return convertView;
    }

    /**
     * Holds one row's views so a recycled row can be rebound without searching its layout again.
     */
    class StayViewHolder {
        public ImageView callIcon;
        public TextView userName;
        public TextView addressText;
        public TextView timeText;
    }
    /**
     * 地址加载回调
     */
    private class AddressLoadCallback extends TypedCallback.TypedCallbackAdapter<String> {
        private StayViewHolder holder;
        private AllStayForATimeMsg.StayForATimeMsg stayForATimeMsg;
        public AddressLoadCallback(StayViewHolder statusViewHolder, AllStayForATimeMsg.StayForATimeMsg stayForATimeMsg) {
            holder = statusViewHolder;
            this.stayForATimeMsg = stayForATimeMsg;
        }

        @Override
        public void onSuccess(String address) {
            // Empty results and replies for a view whose tag no longer matches this stop's key are
            // dropped. Only matching results are cached and shown, so a later bind for the same
            // coordinates skips the lookup.
            if (!TextUtils.isEmpty(address) && holder != null
                    && holder.addressText.getTag() != null
                    && holder.addressText.getTag()
                    .equals(stayForATimeMsg.getLat() + "_" + stayForATimeMsg.getLng())) {
                addressCache.put(stayForATimeMsg.getLat() + "_" + stayForATimeMsg.getLng(), address);
                holder.addressText.setText(address);
            }
        }

        /**
         * Errors are ignored; the row keeps empty text and the key stays uncached, so rebinding
         * retries.
         */
        @Override
        public void onError(com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums reason, String message) {
        }
    }
}
