/*
 * Records a tapped tree node and the tree count in CustomTreeManager's static fields and saves the
 * tree under the node's key. It then loads the node's subtree when the node is expanded and not
 * yet in the tree map.
 */
package app.ui.listeners;

import app.model2.TreeAdapter;
import app.model2.TreeNode;
import app.presenter.CustomTreeManager;
import com.calrolix.ffb.baseview.view.act.DevicesListAct;

public class DevicesListSelectListener implements TreeAdapter.OnNodeClickListener{
	/**
	 * activity The parent activity;
	 */
	public final DevicesListAct activity;

	public DevicesListSelectListener(DevicesListAct activity){
		this.activity = activity;
	}

	@Override
	public void onNodeClick(TreeNode node, int treeCount){
		CustomTreeManager.currentCallback = node;
		CustomTreeManager.treeCount = treeCount;
		DevicesListAct.getTreeState(activity)
				.saveTree(
						node.key,
						true
				);
		// Only leaf nodes of type 0 skip this block.
		if(!node.isLeaf() || node.type != 0){
			boolean isModify = node.expanded;
			// True when the key is present and the id appears among the map's values, under any
			// key.
			boolean isHave = CustomTreeManager.treeMap.containsKey(node.key) && CustomTreeManager.treeMap.containsValue(node.id);
			if(!isModify){
				return;
			}
			if(isHave){
				return;
			}
			DevicesListAct.getTreeState(activity).loadTree(node.key);
		}
	}

}
