/*
 * A mutable tree node that holds its display text, icon, type and expansion state, with links to
 * its parent and children. Depth is not stored but counted up the parent chain, and the adapter
 * turns it into indentation.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;

/**
 * 树节点
 */
public class TreeNode {
    public int icon;

    public TreeNode parent;

    //节点id，默认值为"0"
    public String id = "0";

    //用来装集合Key
    public String key;
    //用来装集合值
    public String label;
    //节点类型，为1的叶子节点点击时也会展开
    public int type;
    public boolean expanded = false;
    public List<TreeNode> children = new ArrayList<>();


    public TreeNode(){}



    /**
     * 获取节点前面的icon
     * @return
     */
    public int getIcon() {
        return icon;
    }


    /**
     * 获取节点的level值
     * @return
     */
    public int getLevel() {
        // Counts parent links recursively, so a root is 0 and a child of a root is 1.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /**
     * 是否是叶子节点
     * @return
     */
    public boolean isLeaf() {
        return children.size() == 0;
    }


    /**
     * 是否是根节点
     * @return
     */
    public boolean isRoot() {
        return parent == null;
    }

    /**
     * 设置父节点
     * @param parent
     */
    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    /**
     * 设置展开状态
     * @param expanded
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        //如果当前节点不是展开的，那么子节点也不是展开的
        if (!expanded) {
            for (TreeNode child : children) {
                child.setExpanded(expanded);
            }
        }
    }

    public TreeNode(String key, String id, String label, int type, String parentId){
        this.key = key;
        this.id = id;
        this.label = label;
        this.type = type;
    }
}
