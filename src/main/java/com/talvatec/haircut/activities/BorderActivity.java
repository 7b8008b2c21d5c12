package com.talvatec.haircut.activities;

import android.graphics.Bitmap;

import base.BaseActivity;

/**
 * The profile frame screen; currentResult is the photo Home hands it.
 */
public class BorderActivity extends BaseActivity {
    public static Bitmap currentResult;
}
