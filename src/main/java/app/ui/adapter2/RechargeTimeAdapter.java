/*
 * Lists recharge duration options. Each row shows the option's first display text and its price
 * with the money unit, and the selected option is marked with an arrow. setSelectedItem stores the
 * choice and refreshes the list so the arrow moves.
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
import com.calrolix.ffb.libhttpserverapi.entity.AllEquipmentAccessSaoeWare;

import java.util.ArrayList;
import java.util.List;

public class RechargeTimeAdapter extends BaseAdapter{

	/**
	 * Filled by callers; getView reads entries by position.
	 */
	public List<AllEquipmentAccessSaoeWare.SpecificItem> items;
	public final Context context;
	public LayoutInflater inflater;
	/**
	 * Null until an option is chosen; rows are matched to it by Index, not by reference.
	 */
	public AllEquipmentAccessSaoeWare.SpecificItem selectedItem;
	
	public RechargeTimeAdapter(Context ctx){
		this.context = ctx;
		items = new ArrayList<AllEquipmentAccessSaoeWare.SpecificItem>();
		inflater = LayoutInflater.from(context);
	}
	
	public void setSelectedItem(AllEquipmentAccessSaoeWare.SpecificItem item){
		this.selectedItem = item;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	class RechargeTimeHolder{
		public ImageView arrowView;
		public TextView timeView;
		public TextView payNumberView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RechargeTimeHolder holder = null;
		if(convertView==null){
			holder = new RechargeTimeHolder();
			convertView = inflater.inflate(R.layout.item_choose_recharge_time, null);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.im_right_arrow);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.payNumberView = (TextView) convertView.findViewById(R.id.tv_pay_number);
			convertView.setTag(holder);
		}else{
			holder = (RechargeTimeHolder) convertView.getTag();
		}
		AllEquipmentAccessSaoeWare.SpecificItem rechargeTime = items.get(position);
		// INVISIBLE keeps the arrow's space, so rows stay aligned whether or not they are
		// selected.
		if(selectedItem!=null && selectedItem.Index==rechargeTime.Index){
			holder.arrowView.setVisibility(View.VISIBLE);
		}else{
			holder.arrowView.setVisibility(View.INVISIBLE);
		}
		String timeText = "";
		// Only the first entry of Displays is shown; a null or empty list leaves the time blank.
		if(rechargeTime.Displays!=null && rechargeTime.Displays.size()!=0){
			timeText = (String) rechargeTime.Displays.get(0);
		}
		holder.timeView.setText(timeText);
		// Price and unit are joined first, then placed into the str_placeholder format string.
		holder.payNumberView.setText(String.format(context.getString(R.string.str_placeholder), rechargeTime.Price+context.getString(R.string.str_money_unit)));
		return convertView;
	}

	
}
