/*
 * List adapter that shows each bill in the public bills list as a row with time, content and
 * signed amount. getView reuses a recycled row's holder from its tag, or inflates item_bill and
 * caches its views in a new holder. It then picks the amount colour and coin icon from the sign of
 * the amount.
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
import com.calrolix.ffb.libhttpserverapi.entity.AllBill;

import f.e.b.timepicker.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class BillAdapter extends BaseAdapter {
    private final Context context;
    private LayoutInflater inflater;

    /**
     * Callers fill or replace this list directly and the adapter reads it live, so
     * notifyDataSetChanged is needed after a change.
     */
    public List<AllBill.Bill> bills = new ArrayList<>();

    public BillAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillViewHolder holder;
        if (convertView == null) {
            holder = new BillViewHolder();
            convertView = inflater.inflate(R.layout.item_bill, null);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_purpose);
            holder.accountText = (TextView) convertView.findViewById(R.id.tv_account);
            convertView.setTag(holder);
        } else {
            holder = (BillViewHolder) convertView.getTag();
        }

        AllBill.Bill bill = bills.get(position);
        // A leading minus marks spending: "-5.00" gets the consumption colour and the subtract
        // icon. Anything else, including an unsigned amount, counts as income. Both branches set
        // the colour and the icon, so a recycled row never keeps the previous bill's look.
        if (bill.getAmount().startsWith("-")) {
            holder.accountText.setTextColor(context.getResources().getColor(R.color.cl_consumption));
            holder.iconImage.setImageResource(R.mipmap.im_coin_sub);
        } else {
            holder.accountText.setTextColor(context.getResources().getColor(R.color.cl_income));
            holder.iconImage.setImageResource(R.mipmap.im_coin_add);
        }

        holder.timeText.setText(DateUtils2.getInstance().formatDate(bill.getTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.contentText.setText(bill.getContent());
        holder.accountText.setText(bill.getAmount());

        return convertView;
    }

    class BillViewHolder {
        TextView timeText;
        TextView contentText;
        ImageView iconImage;
        TextView accountText;
    }
}
