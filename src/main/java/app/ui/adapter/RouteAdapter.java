/*
 * An abstract list adapter that renders trip summaries into recycled row views. Subclasses fill
 * routes and decide what onHistoryClick does. getView wires each row's history area to that method
 * through RouteHistoryClickListener. It wires the share area to RouteShareClickListener, which
 * receives the already-localized driving style label.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllTrip;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class RouteAdapter extends BaseAdapter {
    public Context context;
    public DecimalFormat scoreFormat;
    public LayoutInflater inflater;
    public List<AllTrip.RouteData> routes;

    /**
     * Called with the row's displayed time range text and its trip when the history area is
     * tapped.
     */
    public abstract void onHistoryClick(String str, AllTrip.RouteData routeData);

    public RouteAdapter(Context context) {
        this.context = context;
        this.routes = new ArrayList();
        this.inflater = LayoutInflater.from(context);
        // Pattern "0" prints scores with no decimals, using DecimalFormat's default half-even
        // rounding: 87.5 becomes "88" and 86.5 becomes "86".
        this.scoreFormat = new DecimalFormat("0");
    }

    /**
     * A static accessor that lets the click listeners reach the adapter's context.
     */
    public static Context getContext(RouteAdapter adapter) {
        return adapter.context;
    }

    public int getCount() {
        return this.routes.size();
    }

    public Object getItem(int position) {
        return (AllTrip.RouteData) this.routes.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        RouteViewHolder holder;
        if (convertView == null) {
            // The row is inflated with a null parent, so layout params on the item's root are not
            // resolved against the list.
            convertView = this.inflater.inflate(R.layout.item_route, null);
            holder = new RouteViewHolder();
            holder.topView = (LinearLayout) convertView.findViewById(R.id.top_view);
            holder.historyView = (LinearLayout) convertView.findViewById(R.id.history_view);
            holder.shareView = (RelativeLayout) convertView.findViewById(R.id.share_view);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_route_time_item);
            holder.routeText = (TextView) convertView.findViewById(R.id.tv_route);
            holder.oilText = (TextView) convertView.findViewById(R.id.tv_oil);
            holder.maxSpeedText = (TextView) convertView.findViewById(R.id.tv_max_speed);
            holder.avgSpeedText = (TextView) convertView.findViewById(R.id.avg_speed);
            holder.speedUpText = (TextView) convertView.findViewById(R.id.tv_speed_add);
            holder.speedDownText = (TextView) convertView.findViewById(R.id.tv_speed_sub);
            holder.typeText = (TextView) convertView.findViewById(R.id.tv_type);
            holder.scoreText = (TextView) convertView.findViewById(R.id.tv_fraction);
            holder.winText = (TextView) convertView.findViewById(R.id.tv_win);
            // The holder is stored in the tag, so recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (RouteViewHolder) convertView.getTag();
        }
        // Only the first row keeps the top spacer's space, left blank; other rows collapse it
        // entirely.
        if (position == 0) {
            holder.topView.setVisibility(View.INVISIBLE);
        } else {
            holder.topView.setVisibility(View.GONE);
        }
        AllTrip.RouteData data = this.routes.get(position);
        holder.timeText.setVisibility(View.VISIBLE);
        holder.timeText.setText(data.getBtime() + "-" + data.getEtime());
        // Values come straight from the model, and only fixed unit suffixes are appended.
        holder.routeText.setText(data.getDistance() + "KM");
        holder.oilText.setText(data.getTotalfuelUsed() + "L");
        holder.maxSpeedText.setText(data.getMaxspeed() + "Km/h");
        holder.avgSpeedText.setText(data.getSpeed() + "Km/h");
        // Double.valueOf throws NumberFormatException for non-numeric text. A null or empty
        // fraction shows a score of 100.
        if (!TextUtils.isEmpty(data.getFraction())) {
            holder.scoreText.setText(this.scoreFormat.format(Double.valueOf(data.getFraction())) + this.context.getResources().getString(R.string.home_fen));
        } else {
            holder.scoreText.setText("100" + this.context.getResources().getString(R.string.home_fen));
        }
        // Codes "0" to "3" map to localized style labels, an empty code becomes empty text, and
        // any other code is shown as-is. The same label is passed on to the share text.
        String type = data.getJsType();
        if (TextUtils.isEmpty(type)) {
            type = "";
        } else if (type.equals("0")) {
            type = this.context.getResources().getString(R.string.stro_jixianfeng);
        } else if (type.equals("1")) {
            type = this.context.getResources().getString(R.string.stro_biaozhunxing);
        } else if (type.equals("2")) {
            type = this.context.getResources().getString(R.string.stro_wenzhongxing);
        } else if (type.equals("3")) {
            type = this.context.getResources().getString(R.string.stro_manyangyang);
        }
        holder.typeText.setText(type);
        // The rank value is substituted into the format string resource with String.format.
        holder.winText.setText(String.format(this.context.getResources().getString(R.string.stro_jibai1), new Object[]{data.getRandom()}));
        holder.speedUpText.setText(data.getEmergencySpeedupTimes() + this.context.getResources().getString(R.string.st_ci));
        holder.speedDownText.setText(data.getEmergencyBrakeTimes() + this.context.getResources().getString(R.string.st_ci));
        // New listeners are created on every bind, so a recycled row always acts on the trip it
        // currently shows.
        holder.historyView.setOnClickListener(new RouteHistoryClickListener(this, holder, data));
        holder.shareView.setOnClickListener(new RouteShareClickListener(this, type, data));
        return convertView;
    }

    /**
     * Holds one row's views so getView can rebind them without searching the layout again.
     */
    class RouteViewHolder {
        public TextView avgSpeedText;
        public LinearLayout historyView;
        public TextView maxSpeedText;
        public TextView oilText;
        public TextView routeText;
        public RelativeLayout shareView;
        public TextView speedDownText;
        public TextView speedUpText;
        public TextView timeText;
        public LinearLayout topView;
        public TextView scoreText;
        public TextView typeText;
        public TextView winText;
    }

}
