/*
 * Cuts the person out of the static currentResult and shows the result in an ImageView.
 * Brightness, contrast, saturation, exposure and hue adjustments are applied to that ImageView as
 * a colour filter. startBackgroundRemoval sends the photo to HMS ML Kit image segmentation, and
 * its success and failure listeners are each given this activity; a RemoveBgRunnable is also
 * posted to the image view from onCreate. The five tool buttons and five panels are kept in
 * parallel arrays in the same order, and one seek bar serves whichever tool is active. Saving
 * bakes the current filter into a copy of the bitmap, and leaving goes through a confirmation
 * dialog.
 */
package com.talvatec.haircut.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.talvatec.haircut.R;

import app.listeners.BlurRemoveBgClickListener;
import app.listeners.MiscViewUtils;
import app.listeners.RemoveBgBrightnessClickListener;
import app.listeners.RemoveBgColorSeekBarListener;
import app.listeners.RemoveBgContrastClickListener;
import app.listeners.RemoveBgDismissClickListener;
import app.listeners.RemoveBgExposureClickListener;
import app.listeners.RemoveBgFailureListener;
import app.listeners.RemoveBgHueClickListener;
import app.listeners.RemoveBgInitListener;
import app.listeners.RemoveBgRunnable;
import app.listeners.RemoveBgSaturationClickListener;
import app.listeners.RemoveBgSegmentationSuccessListener;
import base.BaseActivity;

/**
 * The cutout screen: the person cut out of currentResult, with five colour adjustments that share
 * one seek bar. resultBitmap is the cut-out; the eraser hands the edited cut-out back there.
 */
public class RemoveBgActivity extends BaseActivity {
    /**
     * Static input photo; onCreate shows it first, and startBackgroundRemoval reads it into
     * sourceBitmap.
     */
    public static Bitmap currentResult;
    /**
     * Shared with the eraser: it is handed over before launch, read back after RESULT_OK for
     * request 1024, and is the bitmap that gets saved.
     */
    public static Bitmap resultBitmap;
    /**
     * The photo the current segmentation was started on; it is set again on each call to
     * startBackgroundRemoval.
     */
    public static Bitmap sourceBitmap;
    public ImageView imageView;
    public View progressView;
    public View toolsPanel;
    public View brightnessPanel;
    public View contrastPanel;
    public View saturationPanel;
    public View exposurePanel;
    public View huePanel;
    /**
     * Same order as toolButtons: brightness, contrast, saturation, exposure, hue.
     * highlightShownTool depends on the matching indices.
     */
    public View[] panels;
    public TextView[] toolButtons;
    /**
     * One bar for all five adjustments; its listener is given this activity, so it can reach the
     * panels and the image view.
     */
    public SeekBar seekBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_bg);
        MobileAds.initialize(this, new RemoveBgInitListener());

        imageView = findViewById(R.id.imageViewRemoveBg);
        progressView = findViewById(R.id.relative_layout_loading);
        toolsPanel = findViewById(R.id.linearLayoutAdjust);
        brightnessPanel = findViewById(R.id.textViewBrightnessPanel);
        contrastPanel = findViewById(R.id.textViewContrastPanel);
        saturationPanel = findViewById(R.id.textViewSaturationPanel);
        exposurePanel = findViewById(R.id.textViewExposurePanel);
        huePanel = findViewById(R.id.textViewHuePanel);
        panels = new View[]{brightnessPanel, contrastPanel, saturationPanel, exposurePanel, huePanel};
        // The order must match panels; reordering only one of the two arrays highlights the wrong
        // button.
        toolButtons = new TextView[]{findViewById(R.id.textViewBrightness), findViewById(R.id.textViewContrast),
                findViewById(R.id.textViewSaturation), findViewById(R.id.textViewExposure), findViewById(R.id.textViewHue)};
        seekBar = findViewById(R.id.seekBarAdjust);
        seekBar.setOnSeekBarChangeListener(new RemoveBgColorSeekBarListener(this));

        // Each tool listener is given the activity, so it has access to the panels, the bar and
        // the helper methods below.
        toolButtons[0].setOnClickListener(new RemoveBgBrightnessClickListener(this));
        toolButtons[1].setOnClickListener(new RemoveBgContrastClickListener(this));
        toolButtons[2].setOnClickListener(new RemoveBgSaturationClickListener(this));
        toolButtons[3].setOnClickListener(new RemoveBgExposureClickListener(this));
        toolButtons[4].setOnClickListener(new RemoveBgHueClickListener(this));

        // Until the cut-out arrives, the photo itself is what is shown, erased and saved.
        resultBitmap = currentResult;
        imageView.setImageBitmap(resultBitmap);
        // Posted, so its work runs after onCreate returns rather than inside it.
        imageView.post(new RemoveBgRunnable(this));

        findViewById(R.id.textViewEraserRemoveBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The eraser gets whatever bitmap is on screen, which is the uncut photo if
                // segmentation has not finished; the colour filter is not part of the bitmap.
                EraserBgActivity.cachedBitmap = resultBitmap;
                Intent intent = new Intent(RemoveBgActivity.this, EraserBgActivity.class);
                intent.putExtra("openFrom", "openFromRemoveBg");
                // Request code 1024 is what onActivityResult matches.
                startActivityForResult(intent, 1024);
            }
        });
        findViewById(R.id.imageViewCloseRemoveBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button uses the same confirmation dialog as the back key.
                onBackPressed();
            }
        });
        findViewById(R.id.imageViewSaveRemoveBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adjustment on screen is drawn into the bitmap the editor gets.
                Bitmap bitmap = Bitmap.createBitmap(resultBitmap.getWidth(), resultBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                // Copies the ImageView's current filter, or null when none is set, so the saved
                // pixels match the preview's colours; the copy has resultBitmap's size, not the
                // view's.
                Paint paint = new Paint();
                paint.setColorFilter(imageView.getColorFilter());
                // Drawn unscaled at 0,0 into an ARGB_8888 bitmap of the same size, so transparent
                // areas of the cut-out stay transparent.
                new Canvas(bitmap).drawBitmap(resultBitmap, 0, 0, paint);
                PhotoEditorActivity.open(RemoveBgActivity.this, bitmap);
            }
        });
    }

    /** The result comes to the success or failure listener; a photo-less frame fails. */
    public static void startBackgroundRemoval(RemoveBgActivity activity) {
        // Takes a reference to the photo at call time; reassigning currentResult later does not
        // change this run.
        sourceBitmap = currentResult;
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory().setAnalyzerType(0).create();
        MLFrame frame = new MLFrame.Creator().setBitmap(sourceBitmap).create();
        // Returns at once; the outcome arrives on the success or failure listener, each of which
        // holds this activity.
        MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting).asyncAnalyseFrame(frame)
                .addOnSuccessListener(new RemoveBgSegmentationSuccessListener(activity))
                .addOnFailureListener(new RemoveBgFailureListener(activity));
    }

    /**
     * Leaves no panel visible, so highlightShownTool highlights nothing until a panel is shown
     * again.
     */
    public void hideSubPanels() {
        for (View panel : panels) {
            panel.setVisibility(View.GONE);
        }
    }

    /** Back to no adjustment: the bar at its centre, no colour filter, no tool highlighted. */
    public void resetAdjustments() {
        // Sets every tool's text back to iconColor, the unselected look.
        for (TextView button : toolButtons) {
            MiscViewUtils.setTextColorFromRes(this, R.color.iconColor, button);
        }
        // If the value actually changes, setProgress notifies the bar's listener, with fromUser
        // set to false.
        seekBar.setProgress(100);
        // Removes the filter, so a save made right after this bakes no adjustment into the bitmap.
        imageView.clearColorFilter();
    }

    /** Highlights the tool whose panel is shown. */
    public void highlightShownTool() {
        // Depends on panels and toolButtons sharing indices. It only adds highlights, so an
        // earlier highlight stays unless resetAdjustments runs first.
        for (int i = 0; i < panels.length; i++) {
            if (panels[i].getVisibility() == View.VISIBLE) {
                MiscViewUtils.setTextColorFromRes(this, R.color.mainColor, toolButtons[i]);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Cancelable, so the back key dismisses the dialog without leaving the screen.
        Dialog dialog = new Dialog(this, R.style.UploadDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit_remove_bg);
        dialog.setCancelable(true);
        dialog.show();
        // The continue listener gets the activity and the dialog; the cancel listener gets only
        // the dialog.
        dialog.findViewById(R.id.textViewContinue).setOnClickListener(new BlurRemoveBgClickListener(this, dialog, 1));
        dialog.findViewById(R.id.textViewCancel).setOnClickListener(new RemoveBgDismissClickListener(dialog));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edited cut-out comes back through the static resultBitmap.
        if (resultCode == RESULT_OK && requestCode == 1024 && resultBitmap != null) {
            // Only the view needs refreshing; the field already holds the edited bitmap, so a save
            // or a second erase uses it.
            imageView.setImageBitmap(resultBitmap);
        }
    }
}
