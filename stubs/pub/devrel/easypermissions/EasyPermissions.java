// Stand-in for EasyPermissions: checks the real grants, and asks the activity for the missing ones.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public final class EasyPermissions {
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity host, String rationale, int requestCode, String... permissions) {
        host.requestPermissions(permissions, requestCode);
    }
}
