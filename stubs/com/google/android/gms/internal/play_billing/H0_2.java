// Stand-in for Play Billing's log message (protobuf lite).
package com.google.android.gms.internal.play_billing;

import java.io.ByteArrayOutputStream;

public class H0_2 {
    /** Base, event and record: fields 1 to 3. */
    Object[] parts = new Object[3];

    public static Builder n() {
        return new Builder();
    }

    public static void p(H0_2 message, B0_2 base) {
        message.parts[0] = base;
    }

    public static void q(H0_2 message, u0_2 event) {
        message.parts[1] = event;
    }

    public static void m(H0_2 message, x0_2 record) {
        message.parts[2] = record;
    }

    /** Protobuf wire form: each part set is a length-delimited field, empty as the parts carry no fields. */
    public byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < 3; i++) {
            if (parts[i] != null) {
                out.write((i + 1) << 3 | 2);
                out.write(0);
            }
        }
        return out.toByteArray();
    }

    public static final class Builder {
        /** The message being built. */
        public H0_2 r = new H0_2();
        private boolean built;

        /** Before a change: a built message is copied, so it stays as it was built. */
        public void c() {
            if (built) {
                H0_2 copy = new H0_2();
                copy.parts = r.parts.clone();
                r = copy;
                built = false;
            }
        }

        public H0_2 a() {
            built = true;
            return r;
        }
    }
}
