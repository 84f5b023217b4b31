/*
 * Handles a tap on a server row. It stores the chosen server's name, prefix and API address in
 * AppConfig. It then either announces the choice to pages that are already open or opens the login
 * screen. In both cases it closes the selection activity afterwards. The activity's flag decides
 * the path, and the adapter's listener must be a ServerListCallback holding that activity.
 */
package app.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.calrolix.ffb.baseview.view.act.LoginAct;
import com.calrolix.ffb.baseview.view.act.SelServerAct;
import com.calrolix.ffb.libbaseact.base.BActivity;
import com.calrolix.ffb.libhttpserverapi.entity.Server;

import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.ui.listeners.ServerListCallback;
import app.util.AppConfig;

/**
 * 服务器列表项点击监听
 */

public class ServerItemClickListener implements View.OnClickListener {

	public final ServerClassifyAdapter adapter;

	public ServerItemClickListener(ServerClassifyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		ServerClassifyAdapter.ServerClassifyCallback listener = adapter.listener;
		if (null != listener) {
			int position = (Integer) v.getTag();
			ServerListCallback callback = (ServerListCallback) listener;
			Server server = SelServerAct.getServerAdapter(callback.serverAct).servers.get(position);
			AppConfig.appId = server.getName();
			AppConfig.brandName = server.getServerPrefix();
			AppConfig.serverUrl = server.getApi();
			Intent intent = new Intent();
			intent.putExtra("server", server);
			// 非首次选择时通知已打开的页面，否则跳转登录
			if (!TextUtils.isEmpty(SelServerAct.getFlag(callback.serverAct))
					&& !SelServerAct.getFlag(callback.serverAct).equals("first")) {
				ChangeAnswerEvent event = new ChangeAnswerEvent();
				event.answer = "chooseServer";
				event.object = server;
				EventBus.getInstance().post(event);
				callback.serverAct.sendBroadcast(new Intent("com.calrolix.action.selServerNotificationBroadcast")
						.putExtra("server", server));
			} else {
				BActivity activity = callback.serverAct;
				activity.startActivity2(activity.getActivity(), LoginAct.class, intent);
			}
			callback.serverAct.finish();
		}
	}
}
