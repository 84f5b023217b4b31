/*
 * Shows a two-pane server picker, with areas in the left list and the servers of the selected area
 * in the right. onFinish binds both FABRecyclerViews to vertical layout managers and their
 * adapters and attaches the selection callbacks. onResume2 starts a ServerListLoader whose result
 * comes back through onResult. onResult refreshes the areas and, unless the first area is already
 * the selected one, selects it and loads its servers into the right pane.
 */
package com.calrolix.ffb.baseview.view.act;

import android.support.v7.widget.DefaultItemAnimator;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ListView;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AListOfServer;
import com.calrolix.ffb.libhttpserverapi.entity.Server;
import com.handmark.pulltorefresh.library.customlayoutmanager.FABRecyclerView;

import app.ui.listeners.ServerSelectCallback;
import app.ui.listeners.ServerListCallback;
import app.ui.adapter.ServerClassifyAdapter;
import app.ui.adapter.AreaListAdapter;
import app.presenter.ServerListLoader;
import app.callbacks.ResultCallback;

import java.util.List;

public class SelServerAct extends BaseAct implements ResultCallback {

	public FABRecyclerView leftList;
	public FABRecyclerView rightList;
	public AListOfServer selectedArea;
	public ServerClassifyAdapter serverAdapter;
	public AreaListAdapter areaAdapter;
	/**
	 * Defaults to "first", but onSaveState replaces it with the intent's "flag" extra, which is
	 * null when that extra is absent.
	 */
	public String flag = "first";

	public static AreaListAdapter getAreaAdapter(SelServerAct act) {
		return act.areaAdapter;
	}

	public static AListOfServer getSelectedArea(SelServerAct act) {
		return act.selectedArea;
	}

	public static ServerClassifyAdapter getServerAdapter(SelServerAct act) {
		return act.serverAdapter;
	}

	public static FABRecyclerView getRightList(SelServerAct act) {
		return act.rightList;
	}

	public static String getFlag(SelServerAct act) {
		return act.flag;
	}

	/**
	 * Returns the area passed in, so a caller can assign it and use it in one expression.
	 */
	public static AListOfServer setSelectedArea(SelServerAct act, AListOfServer area) {
		act.selectedArea = area;
		return area;
	}
	
	@Override
	public void onFinish() {
		setTitle2(getString(R.string.com_server_list));
		ListView PullToRefreshListView = (ListView)findViewById(R.id.lv_server);
		leftList = (FABRecyclerView) findViewById(R.id.frv_pop_course_classify_left);
		rightList = (FABRecyclerView) findViewById(R.id.frv_pop_course_classify_right);
		
		areaAdapter = new AreaListAdapter(this);
		LinearLayoutManager areaManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		areaManager.setOrientation(LinearLayoutManager.VERTICAL); 
		leftList.setLayoutManager(areaManager);
		leftList.setItemAnimator(new DefaultItemAnimator());
		leftList.setAdapter(areaAdapter);	
		
		serverAdapter = new ServerClassifyAdapter(this);
		LinearLayoutManager rightManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		rightManager.setOrientation(LinearLayoutManager.VERTICAL); 
		rightList.setLayoutManager(rightManager);
		rightList.setItemAnimator(new DefaultItemAnimator());
		rightList.setAdapter(serverAdapter);		
		
		areaAdapter.listener = new ServerSelectCallback(this);
		serverAdapter.listener = new ServerListCallback(this);
	}
	
	 @Override
	public void onResume2() {
		// The loader gets the application context rather than the activity, and this activity as
		// the ResultCallback that receives onResult.
		new ServerListLoader(this.getApplicationContext(), this);
	}

	/**
	 * Clears every area's selected mark and then marks only positionLeft; an empty or null list is
	 * left alone, and positionLeft must be a valid index or get throws.
	 */
	public void selectArea(int positionLeft) {
		List<AListOfServer> areas = areaAdapter.areas;
		if(areas != null && areas.size() > 0) {
			for (int i = 0; i < areas.size(); i++) {
				areas.get(i).setSelected(false);
			}
			
			areas.get(positionLeft).setSelected(true);
		}
	}

	@Override
	public void onSaveState(Bundle savedInstanceState) {
		super.onSaveState(savedInstanceState);
		addBottomView(R.layout.act_sel_server);
		flag = getIntent().getStringExtra("flag");
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <T> void onResult(T o) {
		// The result is assumed to be a List of AListOfServer; the generic part of this cast is
		// not checked here.
		List<AListOfServer> serverList = (List<AListOfServer>) o;
		AreaListAdapter areaAdapter = this.areaAdapter;
		areaAdapter.areas.clear();
		areaAdapter.areas.addAll(serverList);
		areaAdapter.notifyDataSetChanged();
		
		if(areaAdapter.areas.size() > 0) {
			AListOfServer area1 = areaAdapter.areas.get(0);
			// If the first area matches the current selection by getArea, e.g. both "A", the
			// server pane keeps its content and only scrolls to the top; a different first area,
			// e.g. "B", becomes the new selection.
			if(selectedArea != null && selectedArea.getArea().equals(area1.getArea())) {
				rightList.scrollToPosition(0);
				return;
			}
			selectedArea = area1;
			selectArea(0);
			areaAdapter.notifyDataSetChanged();
			ServerClassifyAdapter serverAdapter = this.serverAdapter;
			List<Server> servers = selectedArea.getServers();
			// The server list is replaced rather than merged, so only the newly selected area's
			// servers remain.
			serverAdapter.servers.clear();
			serverAdapter.servers.addAll(servers);
			serverAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPageSelected(int position) {}
}
