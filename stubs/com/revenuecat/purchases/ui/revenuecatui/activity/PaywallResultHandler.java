// Stand-in for the paywall UI's PaywallResultHandler: told how a shown paywall ended.
package com.revenuecat.purchases.ui.revenuecatui.activity;

public interface PaywallResultHandler {
    void onActivityResult(PaywallResult result);
}
