package common.tree;

import static org.junit.Assert.assertEquals;

import app.model2.TreeNode;

import com.calrolix.ffb.libhttpserverapi.entity.AllTreeGroup.TreeGroup;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddressLookupTest {

    private static String labels(List<TreeNode> nodes) {
        List<String> labels = new ArrayList<String>();
        for (TreeNode node : nodes) {
            labels.add(node.label);
        }
        return labels.toString();
    }

    @Test
    public void nodesAreSortedDepthFirstAndOnlyChildrenOfExpandedNodesShow() throws Exception {
        List<TreeGroup> groups = Arrays.asList(
                new TreeGroup("2", "1", "east", 1, "3"),
                new TreeGroup("1", "0", "all", 1, ""),
                new TreeGroup("3", "2", "fleet", 0, null),
                new TreeGroup("4", "1", "west", 0, null));

        List<TreeNode> all = AddressLookup.getSortedNodes(groups, 1);
        assertEquals("[all, east(3), fleet, west]", labels(all));
        assertEquals(2, all.get(2).getLevel());
        assertEquals(-1, all.get(3).getIcon());
        // Level 1 starts open, so its children show but not the grandchild.
        assertEquals("[all, east(3), west]", labels(AddressLookup.filterVisibleNodes(all)));

        all.get(1).setExpanded(true);
        assertEquals("[all, east(3), fleet, west]", labels(AddressLookup.filterVisibleNodes(all)));
        // Closing the root closes its descendants too.
        all.get(0).setExpanded(false);
        assertEquals("[all]", labels(AddressLookup.filterVisibleNodes(all)));
    }
}
