/*
 * Keeps the subscription flag in the default shared preferences; init must run before either
 * accessor is used.
 */
package com.talvatec.haircut;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class BillingDb {
  public static SharedPreferences preferences;

  public static void init(Context context) {
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  public static void setSubscriptionMode(String mode) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString("subscription_mode", mode);
    editor.apply();
  }

  /**
   * A missing value counts as unsubscribed, and so does any stored string other than exactly
   * "subscribed".
   */
  public static boolean isUnsubscribed() {
    return !preferences.getString("subscription_mode", "unsubscribed")
        .equals("subscribed");
  }
}
