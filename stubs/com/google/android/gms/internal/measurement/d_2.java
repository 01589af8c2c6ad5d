// Stand-in for Firebase measurement's event parameters: values by name, copied by clone.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;

public class d_2 {
    public final HashMap<String, Object> a = new HashMap<>();

    /** A copy whose map can change without touching this one (the values themselves are shared). */
    @Override
    public d_2 clone() {
        d_2 copy = new d_2();
        copy.a.putAll(a);
        return copy;
    }
}
