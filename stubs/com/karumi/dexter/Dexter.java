// Stand-in for Dexter's permission builder: check() reads the real grants and answers the listener on the calling thread (no request dialog).
package com.karumi.dexter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

public final class Dexter {
    private final Context context;
    private String[] permissions = new String[0];
    private MultiplePermissionsListener listener;

    /**
     * The error listener is dropped, unlike Dexter, which keeps it and reports request errors to
     * it.
     */
    private Dexter(Context context) {
        this.context = context;
    }

    public static Dexter withContext(Context context) {
        return new Dexter(context);
    }

    public Dexter withPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Dexter withListener(MultiplePermissionsListener listener) {
        this.listener = listener;
        return this;
    }

    public Dexter withErrorListener(PermissionRequestErrorListener errorListener) {
        return this;
    }

    public Dexter onSameThread() {
        return this;
    }

    public void check() {
        boolean allGranted = true;
        boolean permanentlyDenied = false;
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                if (context instanceof Activity && !((Activity) context).shouldShowRequestPermissionRationale(p)) {
                    permanentlyDenied = true;
                }
            }
        }
        if (listener != null) {
            listener.onPermissionsChecked(new MultiplePermissionsReport(allGranted, permanentlyDenied));
        }
    }
}
