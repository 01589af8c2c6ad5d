// Stand-in for Play Billing's BillingResult: the response code of a billing call.
package com.android.billingclient.api;

public class b_2 {
    /** BillingResponseCode.OK. */
    public static final int OK = 0;

    private final int responseCode;

    public b_2(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
