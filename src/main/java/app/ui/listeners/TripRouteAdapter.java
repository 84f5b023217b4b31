/*
 * Route list adapter for the trip page whose history click starts track playback.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;

import app.device.poll.MapSelector;
import app.menu.MainMenuLauncher;
import app.ui.adapter.RouteAdapter;
import com.calrolix.ffb.baseview.view.act.TripAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllTrip;

public class TripRouteAdapter extends RouteAdapter{
	/**
	 * activity The parent activity;
	 */
	public final TripAct activity;

	public TripRouteAdapter(TripAct activity, Context ctx){
		super(ctx);
		this.activity = activity;
	}

	@Override
	public void onHistoryClick(String startTime, AllTrip.RouteData routeData){//轨迹回放
		// The intent carries the shown date text, the clicked start time and the route data under
		// "date", "time" and "routeData" for MainMenuLauncher.startPlayBack.
		Intent intent = new Intent();
		intent.putExtra("date", activity.dateText.getText().toString());
		intent.putExtra("time", startTime);
		intent.putExtra("routeData", routeData);
		String mapType = MapSelector.mapType;
		MainMenuLauncher.getInstance().startPlayBack(activity.getActivity(), intent);
	}

}
