// Stand-in for RevenueCat's canMakePayments billing listener: answers whether the store's billing can take payments.
package com.revenuecat.purchases;

import com.android.billingclient.api.b_2;
import com.revenuecat.purchases.interfaces.Callback;

public final class PurchasesOrchestrator$Companion$canMakePayments$2$1 {
    private PurchasesOrchestrator$Companion$canMakePayments$2$1() {
    }

    /** Tells the callback true only when the billing result is OK. */
    public static void a(b_2 result, Callback callback) {
        callback.onReceived(result.getResponseCode() == b_2.OK);
    }
}
