/*
 * Adapter for the server column of server selection. Each row shows a server's name and its API
 * address with the scheme and one trailing slash removed. Created rows get a
 * ServerItemClickListener. The bound position is kept in the row tag, so that listener can find
 * the server in the servers list. AreaItemClickListener refills that list when an area is chosen.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.Server;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器分类适配器
 */
public class ServerClassifyAdapter extends RecyclerView.Adapter {
	public Context context;
	public ServerClassifyCallback listener;
	public List<Server> servers;

	public ServerClassifyAdapter(Context context) {
		super();
		this.context = context;
		servers = new ArrayList<>();
	}

	@Override
	public int getItemCount() {
		return servers.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ClassifyLabelHolder labelHolder = (ClassifyLabelHolder) holder;
		labelHolder.itemView.setTag(position);
		Server server = servers.get(position);
		labelHolder.labelView.setText(server.getName());
		String serverUrl = server.getApi();
		String startChartStr = "http://";
		String startHttpsChartStr="https://";
		String endChartStr = "/";
		String subUrl = "";
		// 处理地址 去除http开头和/结尾
		if (serverUrl.contains(startChartStr)) {
			int serverUrlstartIndex = serverUrl.indexOf(startChartStr) + startChartStr.length();
			int serverUrlendIndex = serverUrl.endsWith(endChartStr) ? serverUrl.length() - endChartStr.length() : serverUrl.length();
			subUrl = serverUrl.substring(serverUrlstartIndex, serverUrlendIndex);
		} else if(serverUrl.contains(startHttpsChartStr)) {
			int serverUrlstartIndex = serverUrl.indexOf(startHttpsChartStr) + startHttpsChartStr.length();
			int serverUrlendIndex = serverUrl.endsWith(endChartStr) ? serverUrl.length() - endChartStr.length() : serverUrl.length();
			subUrl = serverUrl.substring(serverUrlstartIndex, serverUrlendIndex);
		}else {
			// Addresses with neither scheme are shown unchanged, trailing slash included.
			subUrl = serverUrl;
		}
		labelHolder.urlView.setText(subUrl);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.sel_server_classify_label_item, parent, false);
		itemView.setOnClickListener(new ServerItemClickListener(this));
		ClassifyLabelHolder holder = new ClassifyLabelHolder(itemView);
		return holder;
	}

	public static interface ServerClassifyCallback {
	}
}
