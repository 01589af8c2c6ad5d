// Stand-in for Play Billing's log transformer: a billing log message as its payload bytes.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.H0_2;

import java.util.function.Function;

public final class D_2 implements Function<Object, byte[]> {
    public static final D_2 a = new D_2();

    @Override
    public byte[] apply(Object message) {
        return ((H0_2) message).toByteArray();
    }
}
