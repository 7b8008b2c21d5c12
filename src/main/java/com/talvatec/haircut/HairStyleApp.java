/*
 * Sets up app-wide services once at process start: the preference store behind BillingDb,
 * Analytics and the default image loader, which later screens expect to be ready.
 */
package com.talvatec.haircut;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import unnamed.Analytics;
import unnamed.BaseApplication;

public class HairStyleApp extends BaseApplication {

  @Override
  public void onCreate() {
    super.onCreate();
    BillingDb.init(getApplicationContext());
    Analytics.init(this);
    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
  }
}
