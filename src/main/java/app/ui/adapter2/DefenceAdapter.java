/*
 * List adapter for defences, where each row shows a name, a radius, a looked-up address and a
 * radio group holding the defence's status. getView binds rows through a cached holder and starts
 * an asynchronous address lookup answered by AddressResultCallback. It then wires the radio group
 * to DefenceSettingListener, which reads the bound defence back from the group's tag and sends
 * status changes. The static getContext lets that listener and its callback reach the adapter's
 * context.
 */
package app.ui.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllDefence;

import serverapi.AddressLookup;
import app.device.poll.MapSelector;

import java.util.ArrayList;
import java.util.List;

public class DefenceAdapter extends BaseAdapter {

    private final Context context;
    private LayoutInflater inflater;
    /**
     * Public and filled by callers; getView indexes it directly by position.
     */
    public List<AllDefence.Defence> defences;

    public DefenceAdapter(Context context) {
        this.context = context;
        this.defences = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    public static Context getContext(DefenceAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getCount() {
        return defences.size();
    }

    @Override
    public Object getItem(int position) {
        return defences.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DefenceViewHolder holder;
        if (convertView == null) {
            holder = new DefenceViewHolder();
            convertView = inflater.inflate(R.layout.item_defence, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_defence_name);
            holder.radiusText = (TextView) convertView.findViewById(R.id.tv_radius);
            holder.addrText = (TextView) convertView.findViewById(R.id.tv_addr);
            holder.radioGroup = (RadioGroup) convertView.findViewById(R.id.rg_defence_setting);
            holder.intoRadio = (RadioButton) convertView.findViewById(R.id.rb_into);
            holder.outRadio = (RadioButton) convertView.findViewById(R.id.rb_out);
            holder.passInAndOutRadio = (RadioButton) convertView.findViewById(R.id.rb_pass_in_and_out);
            holder.closeRadio = (RadioButton) convertView.findViewById(R.id.rb_close);
            convertView.setTag(holder);
        } else {
            holder = (DefenceViewHolder) convertView.getTag();
        }

        AllDefence.Defence defence = defences.get(position);
        // The name line is the com_name string, then ":", then the fence name; a label L and a
        // fence "Home" give "L:Home".
        holder.nameText.setText(String.format(context.getString(R.string.com_name) + ":%s", defence.getFenceName()));
        // Any exception from formatting the radius is printed, and the radius text keeps what it
        // showed before, which may be a recycled row's value.
        try {
            holder.radiusText.setText(String.format(context.getString(R.string.com_radius_s_m), defence.getRadius()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The address is looked up again on every bind and arrives later, written into this
        // holder's text view only while the view's tag still holds this lookup's callback.
        holder.addrText.setText("");
        AddressResultCallback addressCallback = new AddressResultCallback(this, holder);
        holder.addrText.setTag(addressCallback);
        AddressLookup.resolveAddress(context, false, defence.getLat(), defence.getLng(), MapSelector.mapType, addressCallback);

        // A recycled row still carries the previous item's listener; detach it so showing the status sends no update
        holder.radioGroup.setOnCheckedChangeListener(null);
        // Status codes are "0" close, "1" into, "2" out and "3" pass in and out, the same codes
        // DefenceSettingListener writes back. Any other value checks no button, so a recycled row
        // keeps its previous selection. A null status would throw here.
        if (defence.getStatus().equals("0")) {
            holder.closeRadio.setChecked(true);
        } else if (defence.getStatus().equals("1")) {
            holder.intoRadio.setChecked(true);
        } else if (defence.getStatus().equals("2")) {
            holder.outRadio.setChecked(true);
        } else if (defence.getStatus().equals("3")) {
            holder.passInAndOutRadio.setChecked(true);
        }

        // The tag must be set before the listener is attached, because the listener reads the
        // defence from the group's tag whenever the selection changes.
        holder.radioGroup.setTag(defence);
        holder.radioGroup.setOnCheckedChangeListener(new DefenceSettingListener(this));

        return convertView;
    }

    class DefenceViewHolder {
        TextView nameText;
        TextView radiusText;
        TextView addrText;
        RadioGroup radioGroup;
        RadioButton intoRadio;
        RadioButton outRadio;
        RadioButton passInAndOutRadio;
        RadioButton closeRadio;
    }
}
