// Stand-in for the billing SDK's EntitlementVerificationMode: how entitlement answers are verified.
package com.revenuecat.purchases;

public enum EntitlementVerificationMode {
    DISABLED,
    INFORMATIONAL
}
