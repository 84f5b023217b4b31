/*
 * Forwards a tap on a trip row's history area to the adapter's onHistoryClick, along with the trip
 * and its shown time range.
 */
package app.ui.adapter;

import android.view.View;

import com.calrolix.ffb.libhttpserverapi.entity.AllTrip;

public class RouteHistoryClickListener implements View.OnClickListener {
    public final RouteAdapter.RouteViewHolder holder;
    public final RouteAdapter adapter;
    public final AllTrip.RouteData data;

    public RouteHistoryClickListener(RouteAdapter adapter, RouteAdapter.RouteViewHolder routeViewHolder, AllTrip.RouteData routeData) {
        this.adapter = adapter;
        this.holder = routeViewHolder;
        this.data = routeData;
    }

    @Override
    public void onClick(View v) {
        // The text is read at click time from the holder, which getView set to this trip's
        // begin-end time.
        this.adapter.onHistoryClick(this.holder.timeText.getText().toString(), this.data);
    }
}
