/*
 * Loads the URL from the policy_url string resource into a WebView that fills the whole screen.
 */
package com.talvatec.haircut.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.talvatec.haircut.R;

/**
 * The privacy policy page.
 */
public class PolicyActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getString(R.string.policy_url));
    }
}
