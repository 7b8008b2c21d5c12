// Stand-in for Google's consent SDK ConsentInformation: answers, on the main thread, a status that needs no form (a test may set UNKNOWN).
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    // Test hook: the status the next update answers.
    public static ConsentStatus status = ConsentStatus.PERSONALIZED;

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation();
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // Never reports failure and never contacts a server, unlike the real SDK.
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(status));
    }
}
