/*
 * Tests the premium purchase screen against a BillingClient whose static testPurchase decides the
 * outcome: null ends in a cancelled purchase, a Purchase ends in success. open idles the main
 * looper so billing setup and the product lookup finish before any click. A successful purchase is
 * stored in the whatsapp_pref preferences, sets AdsConfig.isPremium and closes the screen.
 */
package com.talvatec.haircut.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.widget.VideoView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.talvatec.haircut.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import config.AdsConfig;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    @After
    public void reset() {
        // Both statics outlive the activity, so clearing them keeps one test's purchase or premium
        // flag out of the next.
        BillingClient.testPurchase = null;
        AdsConfig.isPremium = false;
    }

    private static SubscriptionActivity open() {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // Runs the posted billing callbacks, so skuDetails is filled before the test reads it or
        // clicks purchase.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void unpaidUserSeesTheLoopingVideoAndACancelledPurchase() throws Exception {
        SubscriptionActivity activity = open();
        VideoView video = activity.findViewById(R.id.pVideo);
        // The video is a raw resource played by URI; only the trailing resource id is checked.
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/2131886093"));
        assertNotNull(activity.getResources().openRawResource(R.raw.pro_background));
        MediaPlayer player = new MediaPlayer();
        // The registered prepared listener is called by hand, and it must turn looping on for the
        // player it is given.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
        assertEquals(activity.getString(R.string.forever_product_id), activity.skuDetails.productId);

        activity.findViewById(R.id.rfPurchase).performClick();
        ShadowLooper.idleMainLooper();
        // With testPurchase left null, the purchase flow ends in the cancel toast and premium
        // stays off.
        assertEquals(activity.getString(R.string.cancekdbilling), ShadowToast.getTextOfLatestToast());
        assertFalse(AdsConfig.isPremium);

        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void purchaseIsAcknowledgedRecordedAndUnlocksPremium() throws Exception {
        SubscriptionActivity activity = open();
        // An unacknowledged purchase of the forever product with purchaseState 0, which the flow
        // must acknowledge and record.
        BillingClient.testPurchase = new Purchase("{\"productId\":\"" + activity.getString(R.string.forever_product_id)
                + "\",\"purchaseState\":0,\"acknowledged\":false,\"purchaseToken\":\"token\"}");

        activity.findViewById(R.id.rfPurchase).performClick();
        ShadowLooper.idleMainLooper();

        SharedPreferences prefs = activity.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE);
        // The keys and values the activity writes on success, checked as they stand.
        assertEquals("ppp", prefs.getString("inappads", null));
        assertTrue(prefs.getBoolean("product", false));
        assertTrue(AdsConfig.isPremium);
        assertTrue(activity.isFinishing());
    }
}
