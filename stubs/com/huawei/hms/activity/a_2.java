// Stand-in for the R8-renamed Huawei display-cutout helper: lets the window draw into the short-edge cutout.
package com.huawei.hms.activity;

import android.view.WindowManager;

public final class a_2 {
    public static void b(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
