// Stand-in for Play Billing's logger: the tag that billing logs go under.
package com.google.android.gms.internal.play_billing;

public class m_2 {
    public static final String a = "BillingClient";
}
