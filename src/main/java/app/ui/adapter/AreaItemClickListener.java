/*
 * Handles a tap on an area row of the server-selection screen. Tapping the area that is already
 * selected only scrolls the server list back to the top. Any other area becomes the selected one,
 * and its servers replace the contents of the server adapter. The adapter's listener must be a
 * ServerSelectCallback, because its activity reference is used for every lookup.
 */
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
		AreaListAdapter.AreaCallback listener = adapter.listener;
		if (null != listener) {
			// The tag holds the position written in AreaListAdapter.onBindViewHolder, so it
			// indexes the same areas list.
			int position = (Integer) v.getTag();
			ServerSelectCallback callback = (ServerSelectCallback) listener;
			AListOfServer area = SelServerAct.getAreaAdapter(callback.serverAct).areas.get(position);
			// 再次点击已选地区时不刷新列表
			if (SelServerAct.getSelectedArea(callback.serverAct) != null
					&& SelServerAct.getSelectedArea(callback.serverAct).getArea().equals(area.getArea())) {
				SelServerAct.getRightList(callback.serverAct).scrollToPosition(0);
			} else {
				SelServerAct.setSelectedArea(callback.serverAct, area);
				callback.serverAct.selectArea(position);
				SelServerAct.getAreaAdapter(callback.serverAct).notifyDataSetChanged();
				ServerClassifyAdapter serverAdapter = SelServerAct.getServerAdapter(callback.serverAct);
				List<Server> servers = area.getServers();
				// Clearing and then adding keeps the adapter's own list instance, so the notify
				// that follows shows the new servers.
				serverAdapter.servers.clear();
				serverAdapter.servers.addAll(servers);
				serverAdapter.notifyDataSetChanged();
			}
		}

	}
}
