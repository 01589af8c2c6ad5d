// Stand-in for Glide's GroupedLinkedMap.LinkedEntry: a key's values in a circular list of entries.
package pool;

import java.util.List;

public final class LruNode {
    public final PoolKey key;
    /** A new node links to itself. */
    public LruNode prev = this;
    public LruNode next = this;
    public List<Object> values;

    public LruNode(PoolKey key) {
        this.key = key;
    }
}
