// Stand-in for Play services' IMessengerCompat proxy.
package com.google.android.gms.cloudmessaging;

import android.os.IBinder;

public class zza {
    public final IBinder binder;

    public zza(IBinder binder) {
        this.binder = binder;
    }
}
