/*
 * Sells one in-app product through the Play Billing client. onCreate builds the client, starts its
 * connection with BillingSetupListener, and lets the purchase button launch a billing flow for
 * skuDetails once that field is filled in. querySkuDetails asks for the product's details and
 * hands them to a SkuDetailsListener. Purchase results reach onPurchasesUpdated, which runs
 * acknowledgePurchase and then handlePurchase on each purchase. Both methods record ownership in
 * the whatsapp_pref preferences by setting inappads to ppp, and some paths also set product to
 * true.
 */
package com.talvatec.haircut.activities;

import app.AcknowledgeResponseListener;
import app.BackClickListener;
import app.BillingSetupListener;
import billing.SkuDetailsListener;
import compat.CompatActivity;
import config.AdsConfig;
import purchase.PurchaseCompleteRunnable;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.talvatec.haircut.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SubscriptionActivity extends CompatActivity implements PurchasesUpdatedListener {
    public static final int defaultFlag = 0;
    public BillingClient billingClient;
    /**
     * Shared listener used by acknowledgePurchase; handlePurchase builds its own callback instead.
     */
    public AcknowledgeResponseListener acknowledgeListener;
    /**
     * No code in this class assigns this field. While it is null, tapping the purchase button does
     * nothing.
     */
    public SkuDetails skuDetails;

    /**
     * Static helper that asynchronously asks the billing client for the details of the single
     * product named by R.string.forever_product_id, using the string inapp. The answer goes to a
     * SkuDetailsListener bound to the activity. billingClient must already exist, so this can only
     * run after onCreate has created it.
     */
    public static void querySkuDetails(SubscriptionActivity activity) {
        ArrayList list = new ArrayList<>();
        list.add(activity.getResources().getString(R.string.forever_product_id));
        SkuDetailsParams.Builder builder = new SkuDetailsParams.Builder(0);
        builder.a = new ArrayList<>(list);
        BillingClient client = activity.billingClient;
        SkuDetailsParams params = new SkuDetailsParams();
        params.a = "inapp";
        params.b = builder.a;
        client.querySkuDetailsAsync(params, new SkuDetailsListener(activity));
    }

    /**
     * Acts only on a purchase that matches forever_product_id. A raw purchaseState of 4 is
     * skipped, and any other value counts as state 1, including a missing field, since the default
     * is 1.
     */
    public final void handlePurchase(Purchase purchase) {

        Log.v("mypurchase", "handlePurchase : " + purchase);
        if (purchase.a().equals(SubscriptionActivity.this.getString(R.string.forever_product_id))) {
            JSONObject jo = purchase.c;

            // raw state 4 maps to 2, every other state to 1
            int state = jo.optInt("purchaseState", 1) != 4 ? 1 : 2;
            // A missing acknowledged field defaults to true, so only purchases explicitly marked
            // false are acknowledged here.
            if (state == 1 && !jo.optBoolean("acknowledged", true)) {

                new AcknowledgePurchaseParams.Builder(0);

                // Looks up the token under the key token first, and falls back to purchaseToken.
                String optString = jo.optString("token", jo.optString("purchaseToken"));
                if (optString == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                AcknowledgePurchaseParams params = new AcknowledgePurchaseParams(0);
                params.a = optString;

                billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public final void onAcknowledgePurchaseResponse(BillingResult result) {
                        // Runs for any BillingResult. It writes both ownership flags, saved
                        // asynchronously by apply, and queues PurchaseCompleteRunnable on the UI
                        // thread.
                        SharedPreferences.Editor editor = getSharedPreferences("whatsapp_pref", MODE_PRIVATE).edit();
                        editor.putString("inappads", "ppp");
                        editor.putBoolean("product", true);
                        editor.apply();
                        runOnUiThread(new PurchaseCompleteRunnable(SubscriptionActivity.this));
                    }
                });
            }
        }
    }

    /**
     * Handles any purchase regardless of product, and skips raw state 4. An unacknowledged
     * purchase is acknowledged through the shared acknowledgeListener. An already acknowledged one
     * only sets inappads to ppp and leaves product untouched.
     */
    @SuppressLint("SetTextI18n")
    public final void acknowledgePurchase(Purchase purchase) {


        int state = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
        if (state == 1) {
            JSONObject jo = purchase.c;

            if (!jo.optBoolean("acknowledged", true)) {

                new AcknowledgePurchaseParams.Builder(0);

                String optString = jo.optString("token", jo.optString("purchaseToken"));
                if (optString == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                AcknowledgePurchaseParams params = new AcknowledgePurchaseParams(0);
                params.a = optString;
                billingClient.acknowledgePurchase(params, acknowledgeListener);
            } else {
                SharedPreferences.Editor editor = getSharedPreferences("whatsapp_pref", MODE_PRIVATE).edit();
                editor.putString("inappads", "ppp");
                editor.apply();
                System.out.println("mypurchase 9 ppdone " + 0 + "= ");
            }


        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_subscription);

        // On API 28 and above, the window may draw into the display cutout on the short edges, and
        // the vStatus view is made visible.
        if (Build.VERSION.SDK_INT >= 28) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            findViewById(R.id.vStatus).setVisibility(View.VISIBLE);
        }

        VideoView videoView = findViewById(R.id.pVideo);
        // Plays a bundled resource addressed by numeric id; VideoPreparedListener keeps it
        // looping.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131886093"));
        videoView.start();
        videoView.setOnPreparedListener(new VideoPreparedListener(videoView));

        // An exception while wiring the back button or the billing client ends setup without a
        // message, and the screen stays up.
        try {
            findViewById(R.id.ivBack).setOnClickListener(new BackClickListener(this));

            acknowledgeListener = new AcknowledgeResponseListener(this);
            billingClient = AdsConfig.createBillingClient(this, this);

            billingClient.startConnection(new BillingSetupListener(this));
            findViewById(R.id.rfPurchase).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Without product details the tap does nothing. A failure to build or
                        // launch the flow shows the error_occ toast instead.
                        if (skuDetails != null) {
                            BillingFlowParams.Builder builder = new BillingFlowParams.Builder(0);
                            SkuDetails detail = skuDetails;


                            ArrayList list = new ArrayList();
                            list.add(detail);
                            builder.a = list;
                            BillingFlowParams payParams = builder.build();
                            billingClient.launchBillingFlow(SubscriptionActivity.this, payParams);

                        }
                    } catch (Exception e) {
                        Toast.makeText(SubscriptionActivity.this, SubscriptionActivity.this.getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
                    }
                }

            });
        } catch (Exception e) {
        }
    }

    /**
     * A non-null list is handled purchase by purchase, acknowledgePurchase first and
     * handlePurchase second. The billing result code is read only when the list is null.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        try {
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                    handlePurchase(purchase);

                }

            } else {
                final int responseCode = billingResult.a;
                // 1: purchase cancelled
                if (responseCode == 1) {

                    Toast.makeText(SubscriptionActivity.this, getResources().getString(R.string.cancekdbilling), Toast.LENGTH_SHORT).show();

                } else {
                    // 7: product already owned
                    if (responseCode == 7) {
                        // Records the same ownership flags as a finished acknowledgement, then
                        // still shows the error toast with the code.
                        SharedPreferences.Editor editor = getSharedPreferences("whatsapp_pref", MODE_PRIVATE).edit();
                        editor.putString("inappads", "ppp");
                        editor.putBoolean("product", true);
                        editor.apply();
                    }
                    Toast.makeText(SubscriptionActivity.this, getResources().getString(R.string.error_occ) + " code " + billingResult.a, Toast.LENGTH_SHORT).show();

                }
            }

        } catch (Exception e) {
        }

    }
}
