// Stand-in for the billing SDK's EntitlementInfos: a customer's entitlements by id.
package com.revenuecat.purchases;

import java.util.HashMap;
import java.util.Map;

public final class EntitlementInfos {
    private final Map<String, EntitlementInfo> all = new HashMap<>();
    private final Map<String, EntitlementInfo> active = new HashMap<>();

    EntitlementInfos(Map<String, Boolean> entitlements) {
        entitlements.forEach((id, isActive) -> {
            all.put(id, new EntitlementInfo(isActive));
            if (isActive) {
                active.put(id, all.get(id));
            }
        });
    }

    /** Null when the customer never had the entitlement. */
    public EntitlementInfo get(String id) {
        return all.get(id);
    }

    public Map<String, EntitlementInfo> getActive() {
        return active;
    }
}
