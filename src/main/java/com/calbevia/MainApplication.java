/*
 * Configures the shared Purchases instance when the application starts, before any activity or
 * fragment calls Purchases.getSharedInstance(). Entitlement verification runs in informational
 * mode, which reports the verification results without blocking entitlements.
 */
package com.calbevia;

import android.app.Application;

import com.revenuecat.purchases.EntitlementVerificationMode;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Purchases.configure(new PurchasesConfiguration.Builder(this, "goog_YOUR_REVENUECAT_API_KEY")
                                                      .entitlementVerificationMode(
                                                              EntitlementVerificationMode.INFORMATIONAL).build());
    }
}
