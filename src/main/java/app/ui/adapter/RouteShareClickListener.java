/*
 * Builds a one-line localized summary of a trip, followed by a tip, and hands it to
 * AppUtils.shareApp. The summary gives driving style, score, distance, top speed and average
 * speed.
 */
package app.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllTrip;

import app.util.AppUtils;

public class RouteShareClickListener implements View.OnClickListener {
    public final AllTrip.RouteData data;
    public final RouteAdapter adapter;
    public final String type;

    public RouteShareClickListener(RouteAdapter adapter, String type, AllTrip.RouteData routeData) {
        this.adapter = adapter;
        this.type = type;
        this.data = routeData;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context is cast to Activity, so the adapter must be built with an Activity
        // or this throws ClassCastException. A missing fraction is left blank here, while the row
        // shows 100. Units and separators are fixed text placed between resource strings.
        AppUtils.shareApp((Activity) RouteAdapter.getContext(this.adapter), RouteAdapter.getContext(this.adapter).getString(R.string.str_driving_type) + this.type + "," + RouteAdapter.getContext(this.adapter).getString(R.string.str_score) + (TextUtils.isEmpty(this.data.getFraction()) ? "" : this.data.getFraction()) + RouteAdapter.getContext(this.adapter).getString(R.string.str_this_time_has_run) + this.data.getDistance() + "km," + RouteAdapter.getContext(this.adapter).getString(R.string.str_top_speed) + this.data.getMaxspeed() + "km/h," + RouteAdapter.getContext(this.adapter).getString(R.string.str_average_velocity) + this.data.getSpeed() + "km/h。" + RouteAdapter.getContext(this.adapter).getString(R.string.com_trip_share_info_tip));
    }
}
