// Stand-in for Play Billing's BillingFlowParams and its builder: a holds the products to buy.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    public static class Builder {
        public List<SkuDetails> a;

        public Builder(int unused) {
        }

        public BillingFlowParams build() {
            // The built params are empty and do not carry the products set in a, unlike Play
            // Billing's builder.
            return new BillingFlowParams();
        }
    }
}
