/*
 * Checks that Robolectric starts the app's own application class and that, with nothing stored
 * yet, BillingDb reports the user as unsubscribed.
 */
package com.talvatec.haircut;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HairStyleAppTest {

    @Test
    public void freshInstallStartsUnsubscribed() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HairStyleApp);
        assertTrue(BillingDb.isUnsubscribed());
    }
}
