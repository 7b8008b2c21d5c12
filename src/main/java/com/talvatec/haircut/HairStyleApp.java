package com.talvatec.haircut;

import unnamed.Analytics;
import unnamed.BaseApplication;

public class HairStyleApp extends BaseApplication {

  @Override
  public void onCreate() {
    super.onCreate();
    BillingDb.init(getApplicationContext());
    Analytics.init(this);
  }
}
