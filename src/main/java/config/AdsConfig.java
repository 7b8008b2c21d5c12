package config;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * The premium flag that every screen reads, and the billing client factory.
 */
public class AdsConfig {
    public static boolean isPremium;

    public static BillingClient createBillingClient(Activity activity, PurchasesUpdatedListener listener) {
        return BillingClient.newBuilder(activity).setListener(listener).enablePendingPurchases().build();
    }
}
