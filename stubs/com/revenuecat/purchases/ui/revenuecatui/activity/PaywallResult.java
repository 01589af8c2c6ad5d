// Stand-in for the paywall UI's PaywallResult: how a paywall ended.
package com.revenuecat.purchases.ui.revenuecatui.activity;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;

public abstract class PaywallResult {
    private PaywallResult() {
    }

    public static final class Cancelled extends PaywallResult {
    }

    public static final class Purchased extends PaywallResult {
        public final CustomerInfo customerInfo;

        public Purchased(CustomerInfo customerInfo) {
            this.customerInfo = customerInfo;
        }
    }

    /**
     * RevenueCat's PaywallResult also has a Restored case, which this stub lacks.
     */
    public static final class Error extends PaywallResult {
        public final PurchasesError error;

        public Error(PurchasesError error) {
            this.error = error;
        }
    }
}
