package common.tree;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model2.TreeNode;
import app.model2.TreeNodeId;
import app.model2.TreeNodeKey;
import app.model2.TreeNodeLabel;
import app.model2.TreeNodeParentId;
import app.model2.TreeNodeType;
import lib.tree.view.node.annotation.TreeNodeDeviceCount;

/**
 * Builds the rows of the unit tree from the annotated entities and picks the rows to show.
 */
public class AddressLookup {

    /**
     * Nodes of the data in tree order: each root followed by its descendants, depth first, in the
     * order of the data. Nodes above defaultExpandLevel start expanded.
     */
    public static <T> List<TreeNode> getSortedNodes(List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        List<TreeNode> result = new ArrayList<TreeNode>();
        if (datas == null) {
            return result;
        }
        List<TreeNode> nodes = new ArrayList<TreeNode>();
        Map<TreeNode, String> parentIds = new HashMap<TreeNode, String>();
        for (T data : datas) {
            String id = null;
            String parentId = null;
            String label = null;
            String key = null;
            String count = null;
            int type = 0;
            for (Field field : data.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                if (field.getAnnotation(TreeNodeId.class) != null) {
                    id = String.valueOf(field.get(data));
                } else if (field.getAnnotation(TreeNodeParentId.class) != null) {
                    parentId = String.valueOf(field.get(data));
                } else if (field.getAnnotation(TreeNodeLabel.class) != null) {
                    label = (String) field.get(data);
                } else if (field.getAnnotation(TreeNodeKey.class) != null) {
                    key = (String) field.get(data);
                } else if (field.getAnnotation(TreeNodeType.class) != null) {
                    type = field.getInt(data);
                } else if (field.getAnnotation(TreeNodeDeviceCount.class) != null) {
                    count = (String) field.get(data);
                }
            }
            if (count != null && count.length() > 0) {
                label = label + "(" + count + ")";
            }
            // Without a key field (the groups of the tree) the node's key is its id.
            TreeNode node = new TreeNode(key == null ? id : key, id, label, type, parentId);
            nodes.add(node);
            parentIds.put(node, parentId);
        }
        for (TreeNode child : nodes) {
            for (TreeNode parent : nodes) {
                if (child != parent && parent.id != null && parent.id.equals(parentIds.get(child))) {
                    child.setParent(parent);
                    parent.children.add(child);
                    break;
                }
            }
        }
        for (TreeNode node : nodes) {
            if (node.isRoot()) {
                addNode(result, node, defaultExpandLevel, 1);
            }
        }
        return result;
    }

    /**
     * The rows to show: roots, and nodes whose parent is expanded. Updates each row's icon.
     */
    public static List<TreeNode> filterVisibleNodes(List<TreeNode> nodes) {
        List<TreeNode> result = new ArrayList<TreeNode>();
        for (TreeNode node : nodes) {
            if (node.isRoot() || node.parent.expanded) {
                setNodeIcon(node);
                result.add(node);
            }
        }
        return result;
    }

    private static void addNode(List<TreeNode> result, TreeNode node, int defaultExpandLevel, int level) {
        result.add(node);
        if (defaultExpandLevel >= level) {
            node.setExpanded(true);
        }
        for (TreeNode child : node.children) {
            addNode(result, child, defaultExpandLevel, level + 1);
        }
        setNodeIcon(node);
    }

    /**
     * A leaf has no icon (-1); a parent shows whether it is open.
     */
    private static void setNodeIcon(TreeNode node) {
        if (node.isLeaf()) {
            node.icon = -1;
        } else {
            node.icon = node.expanded ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float;
        }
    }
}
