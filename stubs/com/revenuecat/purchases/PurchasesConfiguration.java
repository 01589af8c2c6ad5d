// Stand-in for the billing SDK's PurchasesConfiguration: the settings Purchases.configure takes.
package com.revenuecat.purchases;

import android.content.Context;

public final class PurchasesConfiguration {
    public final String apiKey;
    public final EntitlementVerificationMode verificationMode;

    PurchasesConfiguration(String apiKey, EntitlementVerificationMode verificationMode) {
        this.apiKey = apiKey;
        this.verificationMode = verificationMode;
    }

    public static final class Builder {
        private final String apiKey;
        private EntitlementVerificationMode mode = EntitlementVerificationMode.DISABLED;

        /**
         * The context is ignored here, where RevenueCat's builder keeps it for the SDK.
         */
        public Builder(Context context, String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder entitlementVerificationMode(EntitlementVerificationMode mode) {
            this.mode = mode;
            return this;
        }

        public PurchasesConfiguration build() {
            return new PurchasesConfiguration(apiKey, mode);
        }
    }
}
