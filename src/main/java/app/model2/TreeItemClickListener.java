/*
 * Handles a tap on a tree row in a fixed order. It marks the row as selected, changes the tapped
 * node's expansion, rebuilds the adapter's visible rows, and then notifies the adapter's
 * OnNodeClickListener if one is set.
 */
package app.model2;

import android.view.View;
import android.widget.AdapterView;

import common.tree.AddressLookup;

public class TreeItemClickListener implements AdapterView.OnItemClickListener {

    public final TreeAdapter adapter;

    public TreeItemClickListener(TreeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetInvalidated();
        TreeNode mSelectedNode = (TreeNode) adapter.visibleNodes.get(position);
        if (mSelectedNode != null) {
            if (!mSelectedNode.isLeaf()) {
                // A branch toggles. Collapsing also collapses every descendant through
                // setExpanded, and visibleNodes must be rebuilt from allNodes so that the rows
                // appear or vanish.
                mSelectedNode.setExpanded(!mSelectedNode.expanded);
                adapter.visibleNodes = AddressLookup.filterVisibleNodes(adapter.allNodes);
                adapter.notifyDataSetChanged();
            } else if(mSelectedNode.type == 1) {
                mSelectedNode.setExpanded(true);
                adapter.visibleNodes = AddressLookup.filterVisibleNodes(adapter.allNodes);
                adapter.notifyDataSetChanged();
            }
        }
        if (TreeAdapter.getListener(adapter) != null) {
            // The node is read again from the rebuilt visibleNodes, at the same position.
            TreeAdapter.getListener(adapter).onNodeClick((TreeNode) adapter.visibleNodes.get(position), position);
        }

    }
}
