// Stand-in for Play Billing's broadcast receiver: passes purchase updates to the listener.
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import holder.multi.MultiTypeHolder;

public class F_2 extends BroadcastReceiver {
    private final t_2 a;
    /** Whether this receiver is registered. */
    public boolean c;
    /** The manager holding this receiver in its second slot. */
    public final MultiTypeHolder d;

    public F_2(MultiTypeHolder manager, t_2 listener, MultiTypeHolder other) {
        d = manager;
        a = listener;
    }

    public void register(Context context, IntentFilter filter) {
        context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        c = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        a.a(intent.getIntExtra("RESPONSE_CODE", 6), intent.getStringArrayListExtra("INAPP_PURCHASE_DATA_LIST"));
    }
}
