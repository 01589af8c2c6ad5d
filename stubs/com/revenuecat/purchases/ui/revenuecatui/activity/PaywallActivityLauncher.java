// Stand-in for the paywall UI's PaywallActivityLauncher: opens the paywall screen from an activity or fragment.
package com.revenuecat.purchases.ui.revenuecatui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.v_2;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

public final class PaywallActivityLauncher {
    private final Activity activity;
    private final v_2 fragment;
    private final PaywallResultHandler resultHandler;

    public PaywallActivityLauncher(Activity activity, PaywallResultHandler resultHandler) {
        this(activity, null, resultHandler);
    }

    /** The fragment's activity is looked up at launch. */
    public PaywallActivityLauncher(v_2 fragment, PaywallResultHandler resultHandler) {
        this(null, fragment, resultHandler);
    }

    private PaywallActivityLauncher(Activity activity, v_2 fragment, PaywallResultHandler resultHandler) {
        this.activity = activity;
        this.fragment = fragment;
        this.resultHandler = resultHandler;
    }

    public void launch() {
        Activity host = activity != null ? activity : fragment.G();
        // In this stub the result handler is handed to PaywallActivity through a static field, and
        // the screen starts with startActivity. The library's launcher instead registers for an
        // activity result and gives the handler the outcome that way.
        PaywallActivity.resultHandler = resultHandler;
        host.startActivity(new Intent(host, PaywallActivity.class));
    }

    /** Opens the paywall unless customer info shows the entitlement active. */
    public void launchIfNeeded(String entitlementId) {
        Purchases.getSharedInstance().getCustomerInfo(new ReceiveCustomerInfoCallback() {
            @Override
            public void onReceived(CustomerInfo customerInfo) {
                EntitlementInfo entitlement = customerInfo.getEntitlements().get(entitlementId);
                if (entitlement == null || !entitlement.isActive()) {
                    launch();
                }
            }

            @Override
            public void onError(PurchasesError error) {
                launch();
            }
        });
    }
}
