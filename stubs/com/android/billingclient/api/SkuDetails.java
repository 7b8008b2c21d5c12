// Stand-in for Play Billing's SkuDetails: the details of one product, known by its id.
package com.android.billingclient.api;

public class SkuDetails {
    public final String productId;

    public SkuDetails(String productId) {
        this.productId = productId;
    }
}
