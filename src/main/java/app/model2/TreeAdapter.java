/*
 * Turns a list of data objects into a tree of TreeNode rows for a ListView and keeps two lists:
 * allNodes holds every node, and visibleNodes holds the nodes that
 * AddressLookup.filterVisibleNodes lets through for the current expansion state. getCount, getItem
 * and getView all index into visibleNodes, so a row position is a place in that filtered list.
 * TreeItemClickListener is installed by the constructor; it toggles expansion, rebuilds
 * visibleNodes from allNodes and notifies the list. setData rebuilds both lists from new data.
 */
package app.model2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ImageView;

import com.calrolix.ffb.common.R;

import app.ui.adapter2.CommonListAdapter;

import common.tree.AddressLookup;

import java.util.List;

/**
 * Flattens a tree of nodes into ListView rows. getView casts this to CommonListAdapter, so any other
 * subclass throws ClassCastException when a row is drawn.
 */
public abstract class TreeAdapter<T> extends BaseAdapter {
    public LayoutInflater inflater;//布局填充器
    public List<TreeNode> visibleNodes;//可视节点的集合，即分级好的
    public List<TreeNode> allNodes;//所有节点的集合，即所有节点
    public TreeAdapter.OnNodeClickListener listener;
    /**
     * Row index drawn highlighted, where -1 highlights nothing. TreeItemClickListener sets it, and
     * it tracks a position, not a node, so after a collapse the highlight stays on the same row
     * index.
     */
    public int selectedPosition = -1;


    public TreeAdapter(ListView listView, Context context, List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        this.allNodes = AddressLookup.getSortedNodes(datas, defaultExpandLevel);//数据放入treenode中
        this.visibleNodes = AddressLookup.filterVisibleNodes(this.allNodes);//返回可显示的数据
        this.inflater = LayoutInflater.from(context);
        // This installs only the click handler; the caller still has to set this adapter on the
        // ListView.
        listView.setOnItemClickListener(new TreeItemClickListener(this));
    }

    public static TreeAdapter.OnNodeClickListener getListener(TreeAdapter adapter) {
        return adapter.listener;
    }

    public int getCount() {
        return this.visibleNodes.size();
    }

    public Object getItem(int position) {
        return this.visibleNodes.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final TreeNode node = visibleNodes.get(position);
        CommonListAdapter unitTreeAdapter = (CommonListAdapter) this;
        final CommonListAdapter.ItemHolder holder;
        // Rows are recycled: a view is inflated and its holder stored as the tag only when
        // convertView is null, and otherwise the earlier holder is reused.
        if (null == convertView) {
            convertView = unitTreeAdapter.inflater.inflate(R.layout.item_unit_tree, parent, false);
            holder = unitTreeAdapter.new ItemHolder(null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
            holder.textView = (TextView) convertView.findViewById(R.id.id_treenode_label);

            convertView.setTag(holder);
        } else {
            holder = (CommonListAdapter.ItemHolder) convertView.getTag();
        }
        // An icon of -1 means none. INVISIBLE rather than GONE keeps the icon's space, so labels
        // at the same level line up.
        if (node.getIcon() == -1) {
            holder.imageView.setVisibility(View.INVISIBLE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(node.getIcon());
        }
        holder.textView.setText(node.label);
        if (position == selectedPosition) {
            convertView.setBackgroundColor(
                    ContextCompat.getColor(convertView.getContext(),
                            com.calrolix.ffb.libhttpserverapi.R.color.cl_drag_up_and_down));
        } else {
            // A recycled view may still carry the highlight, so every other row is reset to color
            // 0, which is fully transparent.
            convertView.setBackgroundColor(0);
        }
        // Indentation is 35 px per tree level, so a root draws at 0 and a grandchild of a root at
        // 70.
        convertView.setPadding(node.getLevel() * 35, 5, 5, 5);
        return convertView;
    }

    /**
     * 重新设置数据并刷新列表
     * @param allNodes
     * @param defaultExpandLevel
     */
    public void setData(List<T> allNodes, int defaultExpandLevel) {
        // If building the nodes throws, allNodes keeps its old value and the visible list is
        // rebuilt from that value.
        try {
            this.allNodes = AddressLookup.getSortedNodes(allNodes, defaultExpandLevel);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        this.visibleNodes = AddressLookup.filterVisibleNodes(this.allNodes);
        this.notifyDataSetChanged();
    }

    public interface OnNodeClickListener {
        void onNodeClick(TreeNode node, int position);
    }
}
