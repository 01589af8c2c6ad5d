// Stand-in for Compose's LayoutNodeSubcompositionsState: root and the node of each slot.
package layout;

import node.TreeNode;

import java.util.HashMap;
import java.util.Map;

public class NodeSubcompositions {
    public final Map<Object, TreeNode> slotNodes = new HashMap<>();
    public final TreeNode root;

    public NodeSubcompositions(TreeNode root) {
        this.root = root;
    }
}
