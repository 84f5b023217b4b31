/*
 * Binds a flat list of devices to item_device_info rows, each showing name, a state icon, state
 * text in a color chosen by motion state, the IMEI and a recharge marker for expired devices.
 * Callers fill the public devices list directly, and getCount, getItem and getView read it by
 * position.
 */
package app.ui.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoAdapter extends BaseAdapter {

	public List<DeviceInfo> devices = new ArrayList<DeviceInfo>();
	public final Context context;
	public final LayoutInflater inflater;

	public DeviceInfoAdapter(Context ctx) {
		this.context = ctx;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Only empties the list; the rows change when notifyDataSetChanged is next called.
	 */
	public void clear() {
		devices.clear();
	}

	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public Object getItem(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class DeviceInfoHolder {
		public ImageView iconView;
		public TextView nameView, stateView, imeiView, rechargeView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeviceInfoHolder holder = null;
		// A new row inflates the layout and caches its views in a holder on the tag; a recycled
		// row reuses them.
		if (convertView == null) {
			holder = new DeviceInfoHolder();
			convertView = inflater.inflate(R.layout.item_device_info, null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_device_state);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_device_name);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.tv_device_state);
			holder.imeiView = (TextView) convertView.findViewById(R.id.tv_imei);
			holder.rechargeView = (TextView) convertView.findViewById(R.id.tv_recharge);
			TextView checkedView = (TextView) convertView.findViewById(R.id.tv_checked);
			convertView.setTag(holder);
		} else {
			holder = (DeviceInfoHolder) convertView.getTag();
		}
		DeviceInfo info = devices.get(position);
		holder.nameView.setText(info.getUser_name());
		// Motion state text is parsed as a double and truncated, so "2.0" gives 2. State 0 selects
		// the offline icon and the abnormal color; 1 or 2 selects the online icon.
		int motionState = (int) Double.parseDouble(info.getMotionState());
		if (motionState == 0) {
			holder.iconView.setImageResource(R.mipmap.im_device_offline);
		} else if (motionState == 1 || motionState == 2) {
			holder.iconView.setImageResource(R.mipmap.im_device_online);
		}
		holder.stateView.setText(info.getMotionDescription());
		if (motionState == 0) {
			holder.stateView.setTextColor(context.getResources().getColor(
					R.color.cl_device_list_group_abnormal_state));
		} else {
			holder.stateView.setTextColor(context.getResources().getColor(
					R.color.cl_device_list_group_normal_state));
		}
		// Here the recharge marker depends only on expiry, with no app-wide switch as in the
		// expandable list.
		if (info.isExpire()) {
			holder.rechargeView.setVisibility(View.VISIBLE);
		} else {
			holder.rechargeView.setVisibility(View.GONE);
		}
		holder.imeiView.setText(StringUtils.builder("IMEI:")
				.append(info.getSim_id()).toString());
		return convertView;
	}

}
