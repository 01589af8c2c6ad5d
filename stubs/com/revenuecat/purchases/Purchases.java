// Stand-in for the billing SDK's Purchases: no store is reached, so every customer is unpaid.
package com.revenuecat.purchases;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.VisibleForTesting;

import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance, made by configure with no entitlement active; only a test's own call to
 * setActiveEntitlementForTesting changes that. The API key unlocks nothing.
 */
public final class Purchases {
    private static Purchases sharedInstance;

    public final PurchasesConfiguration configuration;
    /** Entitlement id to active flag. */
    private final Map<String, Boolean> entitlements = new HashMap<>();

    private Purchases(PurchasesConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized Purchases configure(PurchasesConfiguration configuration) {
        sharedInstance = new Purchases(configuration);
        return sharedInstance;
    }

    public static synchronized Purchases getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("Call Purchases.configure first.");
        }
        return sharedInstance;
    }

    @VisibleForTesting
    public static void setActiveEntitlementForTesting(String id, boolean active) {
        getSharedInstance().entitlements.put(id, active);
    }

    /** Delivers the customer's entitlements as they are now, on the main thread. */
    public void getCustomerInfo(ReceiveCustomerInfoCallback callback) {
        // Never calls onError and reaches no server, unlike RevenueCat, which fetches or caches
        // customer info and reports failures.
        CustomerInfo info = new CustomerInfo(new EntitlementInfos(entitlements));
        new Handler(Looper.getMainLooper()).post(() -> callback.onReceived(info));
    }
}
