package com.talvatec.haircut.activities;

import android.graphics.Bitmap;

import base.BaseActivity;

/**
 * The cutout screen.
 * resultBitmap is where the eraser hands back the edited cut-out.
 */
public class RemoveBgActivity extends BaseActivity {
    public static Bitmap currentResult;
    public static Bitmap resultBitmap;
    public static Bitmap sourceBitmap;
}
