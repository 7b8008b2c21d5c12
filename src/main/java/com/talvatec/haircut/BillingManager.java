/*
 * Connects Google Play Billing callbacks to the subscription flag stored through BillingDb. After
 * the client reports a successful setup, this object requests details of the single monthly
 * subscription product and the user's current subscriptions, and every result comes back to this
 * same object. Each returned or newly bought purchase goes through handlePurchase, which marks the
 * user subscribed only for a purchased, auto-renewing subscription and acknowledges it when
 * needed. The billingClient field must be set before setup completes, because the callbacks call
 * it.
 */
package com.talvatec.haircut;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Analytics;
import unnamed.GsonSerializer;
import unnamed.JsonNullValue;
import unnamed.StringConcat;
import unnamed.TextUtils;
import unnamed.WrappedJsonException;

public class BillingManager
    implements PurchasesUpdatedListener,
        SkuDetailsResponseListener,
        PurchaseHistoryResponseListener,
        BillingClientStateListener,
        PurchasesResponseListener,
        AcknowledgePurchaseResponseListener {
  /**
   * Sent as the product list of the subscription details query; the list is wrapped unmodifiable,
   * so it cannot change at runtime.
   */
  public static final List<String> SUBSCRIPTION_SKUS =
      Collections.unmodifiableList(
          new ArrayList<String>() {
            {
              add("monthly_hair_sub_01");
            }
          });
  public static BillingManager instance;
  public BillingClient billingClient;
  /**
   * Stays null until a details response arrives, then holds the last entry of the most recent
   * response.
   */
  public SkuDetails skuDetails = null;

  public final void handlePurchase(Purchase purchase, boolean isNewPurchase) {
    Log.e("BillingManager_purchase_id", purchase.getOrderId());
    // Both conditions are required: a pending purchase, or one with auto-renew off, takes the else
    // branch and clears the flag. When one list holds several purchases, each call overwrites the
    // flag, so the last one processed decides.
    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
        && purchase.isAutoRenewing()) {
      Log.e("BillingManager", "User is monthly subscribed!");
      BillingDb.setSubscriptionMode("subscribed");
      // Only onPurchasesUpdated passes true, so subscriptions found again at startup log no
      // success event.
      if (isNewPurchase) {
        Analytics.instance.logEvent("hair_photo_editor_subscription_success");
      }
      // Acknowledgment is sent only once per purchase; its result arrives in
      // onAcknowledgePurchaseResponse, which only logs it.
      if (!purchase.isAcknowledged()) {
        AcknowledgePurchaseParams params =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        billingClient.acknowledgePurchase(params, this);
      }
    } else {
      Log.e(
          "BillingManager",
          "purchase doesn't have the state PURCHASED or the purchase is not AutoRenewing");
      BillingDb.setSubscriptionMode("unsubscribed");
    }
  }

  /**
   * Every callback sends its result here, giving one log line such as
   * "onSkuDetailsResponse()::responseCode[0]::debugMsg: " followed by the debug message.
   */
  public void logResult(String methodName, BillingResult result) {
    Log.e(
        "BillingManager",
        TextUtils.newBuilder(methodName, "::responseCode[")
            .append(result.getResponseCode())
            .append("]::debugMsg: ")
            .append(result.getDebugMessage())
            .toString());
  }

  @Override
  public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    logResult("onAcknowledgePurchaseResponse()", billingResult);
  }

  @Override
  public void onBillingServiceDisconnected() {
    Log.e("BillingManager", "Client Disconnected");
  }

  @Override
  public void onBillingSetupFinished(BillingResult result) {
    logResult("onBillingSetupFinished()", result);
    // For any setup code other than OK, nothing is queried and the stored flag keeps its previous
    // value.
    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
      Log.e("BillingManager", "Client Init Finished Successfully");
      SkuDetailsParams.Builder skuParamBuilder = SkuDetailsParams.newBuilder();
      skuParamBuilder.setSkusList(SUBSCRIPTION_SKUS).setType(BillingClient.SkuType.SUBS);
      billingClient.querySkuDetailsAsync(skuParamBuilder.build(), this);
      // Both queries run asynchronously; their results arrive in onSkuDetailsResponse and
      // onQueryPurchasesResponse.
      billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, this);
    } else {
      Log.e(
          "BillingManager",
          StringConcat.newBuilder("Client Init Status: ")
              .append(result.getResponseCode())
              .toString());
    }
  }

  @Override
  public void onPurchaseHistoryResponse(
      BillingResult result, List<PurchaseHistoryRecord> purchaseHistory) {
    logResult("onPurchaseHistoryResponse()", result);
    if (purchaseHistory != null) {
      for (PurchaseHistoryRecord record : purchaseHistory) {}
    }
  }

  @Override
  public void onPurchasesUpdated(BillingResult result, List<Purchase> products) {
    logResult("onPurchasesUpdated()", result);
    // Three cases are handled: OK with a list handles each purchase as new, while OK without a
    // list and USER_CANCELED are only logged; any other code gets nothing beyond the log line
    // above.
    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && products != null) {
      for (Purchase product : products) {
        handlePurchase(product, true);
      }
    } else if (result.getResponseCode() == BillingClient.BillingResponseCode.OK
        && products == null) {
      Log.e("BillingManager", "onPurchasesUpdated()::products is null");
    } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
      Log.e(
          "BillingManager",
          "onPurchaseUpdated::ResponseCode::" + "USER_CANCELED");
    }
  }

  @Override
  public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchasesList) {
    logResult("onQueryPurchasesResponse()", result);
    for (Purchase purchase : purchasesList) {
      handlePurchase(purchase, false);
    }
    // An empty result means no active subscription, so the flag is cleared here; a non-empty list
    // has already set the flag once per purchase above.
    if (purchasesList.size() == 0) {
      BillingDb.setSubscriptionMode("unsubscribed");
    }
  }

  @Override
  public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
    logResult("onSkuDetailsResponse()", result);
    if (skuDetailsList != null) {
      // Each entry is turned into JSON for the log and then stored, so after the loop the field
      // holds the list's last entry.
      for (SkuDetails skuDetails : skuDetailsList) {
        // serialize the details to JSON for logging
        GsonSerializer serializer = new GsonSerializer();
        String json;
        if (skuDetails == null) {
          JsonNullValue nullValue = JsonNullValue.INSTANCE;
          StringWriter writer = new StringWriter();
          try {
            serializer.writeElement(nullValue, serializer.newJsonWriter(writer));
          } catch (IOException e) {
            // The IOException is rethrown as an unchecked exception because this listener method
            // cannot declare it.
            throw new WrappedJsonException(e);
          }
          json = writer.toString();
        } else {
          Class type = skuDetails.getClass();
          StringWriter writer = new StringWriter();
          try {
            serializer.writeObject(skuDetails, type, serializer.newJsonWriter(writer));
          } catch (IOException e) {
            throw new WrappedJsonException(e);
          }
          json = writer.toString();
        }
        Log.e("BillingManager", json);
        Log.e("BillingManager", skuDetails.toString());
        this.skuDetails = skuDetails;
      }
    }

  }

}
