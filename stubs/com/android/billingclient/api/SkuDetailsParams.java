// Stand-in for Play Billing's SkuDetailsParams and its builder: a is the product type, b the product ids.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    public String a;
    public List<String> b;

    public static class Builder {
        public List<String> a;

        public Builder(int unused) {
        }
    }
}
