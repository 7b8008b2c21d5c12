package com.talvatec.haircut.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Trace;

/**
 * Asks for storage permissions, then relaunches the intent that sent the user here.
 */
public class RequestPermissionsActivity extends Activity {

  public static String[] REQUIRED_PERMISSIONS = new String[]{
          android.Manifest.permission.READ_EXTERNAL_STORAGE,
          android.Manifest.permission.WRITE_EXTERNAL_STORAGE,

  };
  public Intent previousIntent;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Requires the "previous_intent" extra. A missing extras bundle throws.
    previousIntent = (Intent) getIntent().getExtras().get("previous_intent");

    Trace.beginSection("requestPermissions");
    requestPermissions(REQUIRED_PERMISSIONS, 1);
    Trace.endSection();
  }

  /**
   * A denial asks again until each denial is final; then the screen closes. An empty result array
   * leaves granted true.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    boolean granted = true;
    for (int result : grantResults) {
      if (result != PackageManager.PERMISSION_GRANTED) {
        granted = false;
        break;
      }
    }

    if (granted) {
      previousIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      startActivity(previousIntent);
      finish();

      // Called after finish so the exit animation is also suppressed.
      overridePendingTransition(0, 0);
    } else {
      // Keep asking until every required permission is granted. A final denial shows no
      // rationale and a new request would be refused at once.
      boolean mayAskAgain = false;
      for (String permission : REQUIRED_PERMISSIONS) {
        mayAskAgain |= shouldShowRequestPermissionRationale(permission);
      }
      if (!mayAskAgain) {
        finish();
        return;
      }
      Trace.beginSection("requestPermissions");
      requestPermissions(REQUIRED_PERMISSIONS, 1);
      Trace.endSection();
    }
  }
}
