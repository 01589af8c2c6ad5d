// Stand-in for Compose's AndroidComposeView as node owner: measures nodes (no drawing).
package androidx.compose.ui.platform;

import node.TreeNode;

import java.util.ArrayList;
import java.util.List;

public class AndroidComposeView {
    /** The nodes measured, in order. */
    public final List<TreeNode> measured = new ArrayList<>();

    /** Measures the node now with the constraints. */
    public void q(TreeNode node, long constraints) {
        node.constraints = constraints;
        measured.add(node);
    }
}
