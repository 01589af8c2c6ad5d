// Stand-in for Play Billing's PurchasesUpdatedListener.
package com.android.billingclient.api;

import java.util.List;

public interface t_2 {
    void a(int responseCode, List<String> purchases);
}
