// Stand-in for Play Billing's Purchase: c is the purchase JSON, a() the product id.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    public String a() {
        return c.optString("productId");
    }
}
