package com.talvatec.haircut.activities;

import base.BaseActivity;

/**
 * The collage screen, started with the picked photos ("selected_paths").
 */
public class CollageActivity extends BaseActivity {
    public static int selectedCount;
}
