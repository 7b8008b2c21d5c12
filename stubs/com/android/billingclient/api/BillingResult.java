// Stand-in for Play Billing's BillingResult: the response code a (0 OK, 1 user cancelled, 7 already owned).
package com.android.billingclient.api;

public class BillingResult {
    public final int a;

    public BillingResult(int responseCode) {
        a = responseCode;
    }
}
