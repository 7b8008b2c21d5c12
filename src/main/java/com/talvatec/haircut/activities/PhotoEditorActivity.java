package com.talvatec.haircut.activities;

import base.BaseActivity;

/**
 * The photo editor, which the tool screens hand their result to (l5_2.j, MESSAGE=done).
 */
public class PhotoEditorActivity extends BaseActivity {
}
