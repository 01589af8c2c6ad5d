// Stand-in for Firebase measurement's command event handler: a rule's access to the event.
package com.google.android.gms.internal.measurement;

public class T2_2 {
    public final c_2 event;

    public T2_2(c_2 event) {
        this.event = event;
    }

    /** Reads through the event, so parameters that were put back are the ones seen. */
    public Object getParam(String name) {
        return event.b.a.get(name);
    }

    public void setParam(String name, Object value) {
        event.b.a.put(name, value);
    }
}
