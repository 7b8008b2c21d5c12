/*
 * Shows an image in a crop view and lets the user pick a crop shape before applying it. On
 * creation it logs an analytics event, starts an ad load, wires all eight buttons to this
 * activity's click handler and decodes the file named by the "imagePath" extra into the crop view.
 * Each mode button sets the crop view's mode and then re-tints the button row so only the chosen
 * mode stands out. The apply button hands this activity to ApplyCropTask and leaves the tint
 * unchanged.
 */
package com.talvatec.haircut.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.CropImageView;
import com.talvatec.haircut.R;

import unnamed.Analytics;
import unnamed.ApplyCropTask;
import base.BaseActivity;
import unnamed.ColorHelper;
import unnamed.PreviewAdLoader;

public class CropActivity extends BaseActivity implements View.OnClickListener {

    public ImageView fitImageButton, freeButton, ratio1x1Button, ratio3x4Button,
            ratio4x3Button, ratio9x16Button, ratio16x9Button, applyButton;
    public CropImageView cropView;
    public String imagePath;
    public PreviewAdLoader adManager;

    @Override
    public void onBackPressed() {
        // The dispatcher runs first, and then the transition override gives the closing screen the
        // slide_out exit animation with no enter animation.
        backPressedDispatcher.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out);
    }

    @Override
    public void onClick(View view) {
        // The seven mode buttons each map to exactly one CropMode. The apply button is the only
        // case that skips the highlight step below.
        switch (view.getId()) {
            case R.id.btn_1_1:
                cropView.setCropMode(CropImageView.CropMode.SQUARE);
                break;

            case R.id.btn_3_4:
                cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;

            case R.id.btn_4_3:
                cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;

            case R.id.btn_9_16:
                cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;

            case R.id.btn_16_9:
                cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;

            case R.id.btn_fit_img:
                cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;

            case R.id.btn_free:
                cropView.setCropMode(CropImageView.CropMode.FREE);
                break;

            // The return keeps the accent on the previously chosen mode, because apply is not a
            // crop mode.
            case R.id.crop_apply:
                new ApplyCropTask(this).execute();
                return;
        }
        // Runs after every mode click, so the tint follows the last chosen mode.
        highlightCropMode(view.getId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_fragment);
        Analytics.instance.logEvent("hair_photo_editor_crop_activity");
        // The ad load starts before any view lookup, so it does not wait on the image decode
        // further down.
        adManager = new PreviewAdLoader(this, false);
        adManager.loadAd();

        fitImageButton = findViewById(R.id.btn_fit_img);
        freeButton = findViewById(R.id.btn_free);
        ratio1x1Button = findViewById(R.id.btn_1_1);
        ratio3x4Button = findViewById(R.id.btn_3_4);
        ratio4x3Button = findViewById(R.id.btn_4_3);
        ratio9x16Button = findViewById(R.id.btn_9_16);
        ratio16x9Button = findViewById(R.id.btn_16_9);
        applyButton = findViewById(R.id.crop_apply);

        // Every listener and the default mode must be set after setContentView, since findViewById
        // only finds views in the inflated layout.
        cropView = findViewById(R.id.cropImageView);
        fitImageButton.setOnClickListener(this);
        freeButton.setOnClickListener(this);
        ratio1x1Button.setOnClickListener(this);
        ratio3x4Button.setOnClickListener(this);
        ratio4x3Button.setOnClickListener(this);
        ratio9x16Button.setOnClickListener(this);
        ratio16x9Button.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        // FIT_IMAGE is the starting mode, and the highlightCropMode call at the end of onCreate
        // tints its button to match.
        cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);

        Bundle extras = getIntent().getExtras();
        // With no extras the crop view gets no bitmap at all, but the fit button is still
        // highlighted.
        if (extras != null) {
            String path = extras.getString("imagePath");
            // The file is decoded at full size on the main thread. BitmapFactory.decodeFile
            // returns null when the file cannot be decoded, and that null goes straight to
            // setImageBitmap.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            cropView.setImageBitmap(bitmap);
        }
        highlightCropMode(R.id.btn_fit_img);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Resets all seven mode buttons to the primary tint, then gives only the button matching id
     * the accent tint. The apply button is never touched. For example, id btn_3_4 leaves six
     * buttons primary and turns ratio3x4Button to the accent colour.
     */
    public void highlightCropMode(int id) {
        fitImageButton.setColorFilter(ColorHelper.getColor(this, R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN);
        freeButton.setColorFilter(ColorHelper.getColor(this, R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN);
        ratio1x1Button.setColorFilter(ColorHelper.getColor(this, R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN);
        ratio3x4Button.setColorFilter(ColorHelper.getColor(this, R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN);
        ratio4x3Button.setColorFilter(ColorHelper.getColor(this, R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN);
        ratio9x16Button.setColorFilter(ColorHelper.getColor(this, R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN);
        ratio16x9Button.setColorFilter(ColorHelper.getColor(this, R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN);

        // An id with no case here leaves every mode button in the primary colour.
        switch (id) {
            case R.id.btn_fit_img:
                fitImageButton.setColorFilter(ColorHelper.getColor(this, R.color.colorAccent),
                        PorterDuff.Mode.SRC_IN);
                break;

            case R.id.btn_free:
                freeButton.setColorFilter(ColorHelper.getColor(this, R.color.colorAccent),
                        PorterDuff.Mode.SRC_IN);
                break;

            case R.id.btn_1_1:
                ratio1x1Button.setColorFilter(ColorHelper.getColor(this, R.color.colorAccent),
                        PorterDuff.Mode.SRC_IN);
                break;

            case R.id.btn_3_4:
                ratio3x4Button.setColorFilter(ColorHelper.getColor(this, R.color.colorAccent),
                        PorterDuff.Mode.SRC_IN);
                break;

            case R.id.btn_4_3:
                ratio4x3Button.setColorFilter(ColorHelper.getColor(this, R.color.colorAccent),
                        PorterDuff.Mode.SRC_IN);
                break;

            case R.id.btn_9_16:
                ratio9x16Button.setColorFilter(ColorHelper.getColor(this, R.color.colorAccent),
                        PorterDuff.Mode.SRC_IN);
                break;

            case R.id.btn_16_9:
                ratio16x9Button.setColorFilter(ColorHelper.getColor(this, R.color.colorAccent),
                        PorterDuff.Mode.SRC_IN);
                break;
        }
    }

}
