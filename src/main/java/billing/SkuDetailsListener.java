/*
 * Callback for a product details query: it stores the first returned SkuDetails in
 * SubscriptionActivity.skuDetails for the purchase flow.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.talvatec.haircut.activities.SubscriptionActivity;

import java.util.List;

/**
 * Keeps the Pro product's details, which the purchase button needs.
 */
public final class SkuDetailsListener implements SkuDetailsResponseListener {
    public final SubscriptionActivity activity;

    public SkuDetailsListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details) {
        // The details are stored only when result.a is 0 and the list is non-empty. Otherwise,
        // including a null list, skuDetails keeps its earlier value, which may be null.
        if (result.a == 0 && details != null && !details.isEmpty()) {
            activity.skuDetails = details.get(0);
        }
    }
}
