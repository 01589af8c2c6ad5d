// Stand-in for Glide's pooled bitmap pool keys: equal when their values are equal, handed back for reuse.
package pool;

import java.util.ArrayDeque;
import java.util.Objects;

public final class PoolKey {
    private final Pool pool;
    private Object value;

    private PoolKey(Pool pool) {
        this.pool = pool;
    }

    /** Hands this key back to its pool for reuse. */
    public void offer() {
        pool.offer(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PoolKey && Objects.equals(((PoolKey) o).value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /** Makes keys, reusing up to 20 offered ones. */
    public static final class Pool {
        private final ArrayDeque<PoolKey> free = new ArrayDeque<>();

        public PoolKey get(Object value) {
            PoolKey key = free.poll();
            if (key == null) {
                key = new PoolKey(this);
            }
            key.value = value;
            return key;
        }

        void offer(PoolKey key) {
            if (free.size() < 20) {
                free.offer(key);
            }
        }
    }
}
