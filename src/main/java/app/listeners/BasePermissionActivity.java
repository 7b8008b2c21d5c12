package app.listeners;

import base.BaseActivity;

public class BasePermissionActivity extends BaseActivity {
    public void onPermissionResult(boolean granted) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 52 is handled, and only the first permission's result counts; 0 means
        // granted. An interrupted request brings empty arrays and is ignored.
        if (requestCode == 52 && grantResults.length > 0) {
            boolean granted = true;
            if (grantResults[0] != 0) {
                granted = false;
            }
            String permission = permissions[0];
            onPermissionResult(granted);
        }
    }
}
