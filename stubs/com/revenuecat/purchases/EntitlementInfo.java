// Stand-in for the billing SDK's EntitlementInfo: whether one entitlement is active.
package com.revenuecat.purchases;

public final class EntitlementInfo {
    private final boolean active;

    EntitlementInfo(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
