/*
 * Drives the home screen under Robolectric, from the splash hand-off through the slider, tool
 * list, side menu, rating and update dialogs, consent form and back navigation. Each test builds a
 * fresh activity with home(), which runs the full lifecycle and drains the main looper, so work
 * posted during start-up has finished before assertions run. Tests steer start-up through static
 * fields: a billing purchase, remote config values, the premium flag and the consent status. These
 * must be set before home() is called, and reset() restores them after every test.
 */
package com.talvatec.haircut.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.smarteist.autoimageslider.SliderView;
import com.talvatec.haircut.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.dialog.RatingDialog;
import app.dialog.UpdateDialog;
import config.AdsConfig;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Static fields outlive a single test in the same run, so without restoring them a purchase or
     * forced update set by one test would change what the next test's home screen shows.
     */
    @After
    public void reset() {
        BillingClient.testPurchase = null;
        AdsConfig.isPremium = false;
        ConfigFetchHandler.serverValues = null;
        ConsentInformation.status = ConsentStatus.PERSONALIZED;
    }

    /**
     * setup() runs create, start and resume; idling the looper afterwards lets callbacks posted
     * during start-up, such as the purchase and remote config handling, land before the caller
     * inspects the screen.
     */
    private static HomeActivity home() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void launcherOpensHomeWithSliderToolsAndMenu() {
        // The splash hands off after a delay: right after setup nothing has started, and only once
        // the looper advances two seconds does it start home and finish itself.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building home from the splash's own intent launches it exactly as the splash asked.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        SliderView slider = home.findViewById(R.id.image_slider);
        ImageView slide = (ImageView) slider.getChildAt(0);
        assertEquals(R.drawable.slide_1, shadowOf(slide.getDrawable()).getCreatedFromResId());
        // Calling run() directly advances the slider one step without waiting for its timer, so
        // the first child moves from slide_1 to slide_2.
        slider.run();
        assertEquals(R.drawable.slide_2, shadowOf(((ImageView) slider.getChildAt(0)).getDrawable()).getCreatedFromResId());

        RecyclerView tools = home.findViewById(R.id.recycler_view_tools);
        // Six tools in this order; HomeRoutingTest taps the same positions to reach each tool's
        // screen, so reordering the adapter breaks both tests.
        String[] names = {"Drip", "Neon", "Cutout", "Portrait", "Scrapbook", "Profile"};
        assertEquals(names.length, home.toolsAdapter.getItemCount());
        for (int i = 0; i < names.length; i++) {
            // Passing false looks up already laid-out holders only, which works because setup has
            // measured and laid out the list.
            View item = tools.findViewHolderForPosition(i, false).itemView;
            assertEquals(names[i], ((TextView) item.findViewById(R.id.textViewTitle)).getText().toString());
            assertNotNull(((ImageView) item.findViewById(R.id.image_view)).getDrawable());
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.imageViewSettings).getVisibility());
    }

    @Test
    public void menuOpensClosesAndRunsEachItem() {
        HomeActivity home = home();
        // The settings icon toggles this layout: one click shows it and the next click hides it.
        View menu = home.findViewById(R.id.constraint_layout_confirm);
        home.findViewById(R.id.imageViewSettings).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        home.findViewById(R.id.imageViewSettings).performClick();
        assertEquals(View.GONE, menu.getVisibility());

        home.findViewById(R.id.imageViewSettings).performClick();
        // Running a menu item also hides the menu, as the GONE check after the share intent
        // confirms.
        home.findViewById(R.id.linearLayoutShare).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.talvatec.haircut"));
        assertEquals(View.GONE, menu.getVisibility());

        // With no app answering a message/rfc822 send, the feedback item only shows a toast;
        // registering a resolver for that exact intent lets the second click start a mail intent
        // addressed to the feedback address.
        home.findViewById(R.id.linearLayoutFeedback).performClick();
        assertEquals(home.getString(R.string.email_app_not_installed), ShadowToast.getTextOfLatestToast());
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail";
        mailApp.activityInfo.name = "Mail";
        Intent mail = new Intent(Intent.ACTION_SEND).setType("message/rfc822");
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        home.findViewById(R.id.linearLayoutFeedback).performClick();
        assertArrayEquals(new String[]{home.getString(R.string.email_feedback)},
                shadowOf(home).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL));

        home.findViewById(R.id.linearLayoutPrivacy).performClick();
        assertEquals(PolicyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.linearLayoutApps).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
        home.findViewById(R.id.pro_version).performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the rating dialog from the menu, taps star 1 to 5, then submits; star 0 taps nothing,
     * so stars[0] is only a placeholder that keeps indexes equal to star counts.
     */
    private static RatingDialog rate(HomeActivity home, int star) {
        home.findViewById(R.id.linearLayoutRate).performClick();
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        int[] stars = {0, R.id.image_view_star_1, R.id.image_view_star_2, R.id.image_view_star_3, R.id.image_view_star_4, R.id.image_view_star_5};
        if (star > 0) {
            dialog.findViewById(stars[star]).performClick();
        }
        dialog.findViewById(R.id.textViewSubmit).performClick();
        return dialog;
    }

    @Test
    public void ratingSendsHighStarsToTheStoreAndLowStarsToFeedback() {
        HomeActivity home = home();
        // Five stars sends the user to the store listing, sets is_rated_2 in the APP_EDITOR
        // preferences and closes the dialog.
        RatingDialog dialog = rate(home, 5);
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().contains("details?id=com.talvatec.haircut"));
        assertTrue(home.getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).getBoolean("is_rated_2", false));
        assertFalse(dialog.isShowing());

        // Two stars instead starts an intent that wraps, in EXTRA_INTENT, a mail addressed to the
        // feedback string.
        rate(home, 2);
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{home.getString(R.string.feedback)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // Submitting with no star chosen keeps the dialog open and animates the star row; only
        // Later closes it then.
        dialog = rate(home, 0);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.linear_layout_RatingBar).getAnimation());
        dialog.findViewById(R.id.textViewLater).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void startUpChecksForPurchaseUpdateAndConsent() throws Exception {
        // With no purchase and no server values, the pro button stays visible, premium stays off
        // and no dialog is shown.
        HomeActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.pro_version).getVisibility());
        assertFalse(AdsConfig.isPremium);
        assertNull(ShadowDialog.getLatestDialog());

        // A purchase with purchaseState 0 makes start-up set premium and hide the pro button, and
        // the served hairPhotoEditorVersion value brings up the update dialog, whose Update button
        // opens the store listing.
        BillingClient.testPurchase = new Purchase("{\"productId\":\"p\",\"purchaseState\":0}");
        ConfigFetchHandler.serverValues = java.util.Map.of("hairPhotoEditorVersion", "61");
        home = home();
        assertTrue(AdsConfig.isPremium);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.pro_version).getVisibility());
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof UpdateDialog);
        update.findViewById(R.id.textViewUpdate).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().contains("details?id=com.talvatec.haircut"));
        assertEquals(View.VISIBLE, update.findViewById(R.id.textViewLater).getVisibility());
        update.findViewById(R.id.textViewLater).performClick();
        assertFalse(update.isShowing());

        // Adding forceUpdate true hides Later, and backing out of the dialog finishes home itself
        // instead of just closing the dialog.
        ConfigFetchHandler.serverValues = java.util.Map.of("hairPhotoEditorVersion", "61", "forceUpdate", "true");
        home = home();
        update = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, update.findViewById(R.id.textViewLater).getVisibility());
        update.onBackPressed();
        assertTrue(home.isFinishing());

        // An UNKNOWN consent status makes start-up create a consent form and show it.
        ConsentInformation.status = ConsentStatus.UNKNOWN;
        home = home();
        assertTrue(home.consentForm != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backClosesTheMenuFirstThenLeavesThroughThankYou() {
        HomeActivity home = home();
        home.findViewById(R.id.imageViewSettings).performClick();
        // Back first closes an open menu without leaving; only the next back starts the thank-you
        // screen and finishes home.
        home.onBackPressed();
        assertEquals(View.GONE, home.findViewById(R.id.constraint_layout_confirm).getVisibility());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertEquals(ThankYouActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
