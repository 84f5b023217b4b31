/*
 * Reacts to a click on a node in the unit tree. It records the node and its position in static
 * fields of CustomTreeManager, saves the node key through the tree manager and as the unit id,
 * then loads the node's subtree when needed.
 */
package app.ui.listener;

import com.calrolix.ffb.baseview.view.frag.DevicesListFrag;
import app.model2.TreeAdapter;
import app.model2.TreeNode;
import app.presenter.CustomTreeManager;
import app.util.AppUtils;

public class DeviceSelectListener implements TreeAdapter.OnNodeClickListener {
    public final DevicesListFrag frag;
    public DeviceSelectListener(DevicesListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onNodeClick(TreeNode treeNode, int position) {
        CustomTreeManager.currentCallback = treeNode;
        CustomTreeManager.treeCount = position; // 记录树的顺序

        frag.treeManager.saveTree(treeNode.key, true);
        AppUtils.saveUnitId(frag.getContext(), treeNode.key);

        //判断当前节点类型
        if (!treeNode.isLeaf()
                || treeNode.type != 0) {
            boolean isSelect = treeNode.expanded;
            // The loaded check needs treeMap to hold the node key, and to hold the node id under
            // any key; the subtree is fetched only for an expanded node that fails this check.
            boolean treeIsLoad = CustomTreeManager.treeMap.containsKey(treeNode.key) && CustomTreeManager.treeMap.containsValue(treeNode.id);
            if (isSelect && !treeIsLoad) { //去重复加载
                //实际加载和展开动作
                frag.treeManager.loadTree(treeNode.key);
            }
        }
    }
}
