// Stand-in for Play Billing's AcknowledgePurchaseParams: a is the purchase token.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public String a;

    public AcknowledgePurchaseParams(int unused) {
    }

    public static class Builder {
        public Builder(int unused) {
        }
    }
}
