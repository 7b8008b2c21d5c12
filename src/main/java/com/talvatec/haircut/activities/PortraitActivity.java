package com.talvatec.haircut.activities;

import android.graphics.Bitmap;

import base.BaseActivity;

/**
 * The portrait screen.
 * resultBitmap is where the eraser hands back the edited cut-out.
 */
public class PortraitActivity extends BaseActivity {
    public static Bitmap currentResult;
    public static Bitmap resultBitmap;
}
