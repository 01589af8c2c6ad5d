// Stand-in for a library's shared defaults: a shared holder and its default values, copied by kind-16 holders.
package defaults;

import holder.multi.MultiTypeHolder;

import support.SharedHolder;

public final class Defaults {
    /** first: the shared holder; second: 8 default values (a long[]), padded to 10 by each copy. */
    public static final MultiTypeHolder BASE = new MultiTypeHolder(new SharedHolder(), -1, new long[8]);

    private Defaults() {
    }
}
