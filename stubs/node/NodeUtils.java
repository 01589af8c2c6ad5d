// Stand-in for Compose's LayoutNode.requireOwner: the owner of an attached node.
package node;

import androidx.compose.ui.platform.AndroidComposeView;

public class NodeUtils {
    public static AndroidComposeView requireOwner(TreeNode node) {
        if (node.owner == null) {
            throw new IllegalStateException("LayoutNode should be attached to an owner");
        }
        return node.owner;
    }
}
