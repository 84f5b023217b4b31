package app.ui.adapter;

import android.view.View;

import com.calrolix.ffb.baseview.view.act.SelServerAct;
import com.calrolix.ffb.libhttpserverapi.entity.AListOfServer;
import com.calrolix.ffb.libhttpserverapi.entity.Server;

import app.ui.listeners.ServerSelectCallback;

import java.util.List;

public class AreaItemClickListener implements View.OnClickListener {

	public final AreaListAdapter adapter;

	public AreaItemClickListener(AreaListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// With no callback set, clicks are ignored. A set callback must be a ServerSelectCallback.
		AreaListAdapter.AreaCallback listener = adapter.listener;
		if (null != listener) {
			int position = (Integer) v.getTag();
			ServerSelectCallback callback = (ServerSelectCallback) listener;
			AListOfServer area = SelServerAct.getAreaAdapter(callback.activity).areas.get(position);
			// 再次点击已选地区时不刷新列表
			if (SelServerAct.getSelectedArea(callback.activity) != null
					&& SelServerAct.getSelectedArea(callback.activity).getArea().equals(area.getArea())) {
				SelServerAct.getServerListView(callback.activity).g(0);
			} else {
				SelServerAct.setSelectedArea(callback.activity, area);
				callback.activity.selectArea(position);
				SelServerAct.getAreaAdapter(callback.activity).notifyDataSetChanged();
				ServerClassifyAdapter serverAdapter = SelServerAct.getServerAdapter(callback.activity);
				List<Server> servers = area.getServers();
				// The server list is refilled in place, so the adapter keeps the same list object.
				// getServers() must not return null.
				serverAdapter.servers.clear();
				serverAdapter.servers.addAll(servers);
				serverAdapter.notifyDataSetChanged();
			}
		}

	}
}
