// Stand-in for Compose's LayoutNode: a node of the layout tree, attached while it has an owner.
package node;

import androidx.compose.ui.platform.AndroidComposeView;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    public AndroidComposeView owner;
    public boolean isDeactivated;
    /** Set while remeasure requests are not passed up. */
    public boolean ignoreRequests;
    /** Of the last measure. */
    public long constraints;
    private final List<TreeNode> children = new ArrayList<>();

    public boolean isAttached() {
        return owner != null;
    }

    public List<TreeNode> getChildren() {
        return children;
    }
}
