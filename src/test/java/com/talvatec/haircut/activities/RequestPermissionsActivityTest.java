/*
 * Checks the permission gate. The activity is launched with a previous_intent extra and asks for
 * REQUIRED_PERMISSIONS through the system request screen, which the test answers with a result
 * intent holding the names and grant codes. When everything is granted, the previous intent is
 * started without animation and the gate finishes. When something is denied, the gate asks again
 * while the system would still show a rationale, and otherwise finishes without starting anything.
 */
package com.talvatec.haircut.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RequestPermissionsActivityTest {

    /**
     * Only its component is compared against the started intent, so any distinct activity class
     * serves as the target.
     */
    private final Intent previous = new Intent(RuntimeEnvironment.getApplication(), VideoPreparedListener.class);

    private RequestPermissionsActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RequestPermissionsActivity.class)
                .putExtra("previous_intent", previous);
        return Robolectric.buildActivity(RequestPermissionsActivity.class, intent).setup().get();
    }

    /** Answers the system permission screen that the activity opened, as the user would. */
    private static void answer(RequestPermissionsActivity activity, int... results) {
        ShadowActivity shadow = shadowOf(activity);
        // Takes the recorded permission request off the queue, so each call to answer needs a new
        // request from the activity.
        Intent request = shadow.getNextStartedActivity();
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", RequestPermissionsActivity.REQUIRED_PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Returns the answer as the result of that request, the way the system permission screen
        // reports back.
        shadow.receiveResult(request, Activity.RESULT_OK, answer);
    }

    @Test
    public void grantedStartsThePreviousIntentWithoutAnimation() {
        RequestPermissionsActivity activity = start();
        assertArrayEquals(RequestPermissionsActivity.REQUIRED_PERMISSIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        answer(activity, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(previous.getComponent(), started.getComponent());
        // The whole flags value is compared, so any flag besides FLAG_ACTIVITY_NO_ANIMATION on the
        // started intent fails this.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, started.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedAsksAgainUntilTheDenialIsFinal() {
        RequestPermissionsActivity activity = start();
        // The second permission; the answers below grant index 0 and deny this one.
        String write = RequestPermissionsActivity.REQUIRED_PERMISSIONS[1];
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(write, true);
        answer(activity, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);

        // peek leaves the new request queued, so the next answer call can still take it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).peekNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());

        // Denied for good: the system shows no rationale and would refuse each request at once.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(write, false);
        answer(activity, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        // Null means neither a new request nor the previous intent was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
