// Stand-in for Google's consent SDK ConsentForm and its builder: load reports loaded, show opens a plain Dialog naming the privacy policy.
package com.google.ads.consent;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.net.URL;

public class ConsentForm {
    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    public void load() {
        // Always reports loaded and never calls onConsentFormError, unlike the real form, which
        // loads a web page that can fail.
        new Handler(Looper.getMainLooper()).post(builder.listener::onConsentFormLoaded);
    }

    public void show() {
        TextView text = new TextView(builder.context);
        text.setText("Ads consent\nPrivacy policy: " + builder.privacyUrl);
        Dialog dialog = new Dialog(builder.context);
        dialog.setContentView(text);
        // Closing passes back the unchanged static status and false, because the user gets no
        // personalized or non-personalized choice here.
        dialog.setOnDismissListener(d -> builder.listener.onConsentFormClosed(ConsentInformation.status, false));
        dialog.show();
        builder.listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
