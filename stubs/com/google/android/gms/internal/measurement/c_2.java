// Stand-in for Firebase measurement's event: a name and its parameters.
package com.google.android.gms.internal.measurement;

public class c_2 {
    public final String a;
    public d_2 b;

    public c_2(String name, d_2 params) {
        a = name;
        b = params;
    }
}
