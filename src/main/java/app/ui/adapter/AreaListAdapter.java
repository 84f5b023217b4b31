/*
 * Adapter for the area column of server selection. Each row shows an AListOfServer's area name and
 * copies its selected flag onto the text, so the chosen area is highlighted. Every created row
 * gets an AreaItemClickListener. The area list starts empty and is filled from outside this class,
 * and each bind stores the row position as the view tag for the click listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AListOfServer;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区列表适配器
 */

public class AreaListAdapter extends RecyclerView.Adapter {
	public Context context;
	public AreaCallback listener;
	public List<AListOfServer> areas;

	public AreaListAdapter(Context context) {
		super();
		this.context= context;
		areas = new ArrayList<>();
	}

	@Override
	public int getItemCount() {
		return areas.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CourseClassifyHolder classifyHolder = (CourseClassifyHolder) holder;
		// The tag is rewritten on every bind because a recycled row can move to a different
		// position.
		classifyHolder.itemView.setTag(position);
		AListOfServer server = areas.get(position);
		classifyHolder.courseClassify.setText(server.getArea());
		classifyHolder.courseClassify.setSelected(server.isSelected());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.server_classify_item, parent, false);
		itemView.setOnClickListener(new AreaItemClickListener(this));
		CourseClassifyHolder holder = new CourseClassifyHolder(itemView);
		return holder;
	}

	public static interface AreaCallback {
	}
}
