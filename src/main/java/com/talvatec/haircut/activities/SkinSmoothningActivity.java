/*
 * Lets the user smooth and brighten the skin in a photo whose path arrives as the "imagePath"
 * extra. Two seek bars keep the smoothing level and brightness in fields, and releasing either bar
 * starts a SmoothImageTask with both current values. The done and compare buttons branch on
 * whether smoothedBitmap is set. Done saves it to a private file named with the extension held in
 * ImageSettings, or just closes the screen when nothing has been smoothed yet.
 */
package com.talvatec.haircut.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.amnix.skinsmoothness.AmniXSkinSmooth;
import com.talvatec.haircut.R;

import java.io.File;

import base.BaseActivity;
import unnamed.ColorHelper;
import unnamed.ImageSettings;
import unnamed.SaveImageTask;
import unnamed.SmoothImageTask;

public class SkinSmoothningActivity extends BaseActivity {

    /**
     * Shared engine read from the static instance, so every instance of this activity holds the
     * same object.
     */
    public final AmniXSkinSmooth smoothEngine;
    public ImageView imageView;
    public String imagePath;
    public Bitmap sourceBitmap;
    public Bitmap smoothedBitmap;
    public SeekBar smoothingBar;
    public SeekBar brightnessBar;
    public RelativeLayout doneLayout;
    public ImageView showOriginalButton;

    /**
     * Both start at zero, so each bar starts at position 0; the listeners below convert between
     * bar positions and these values.
     */
    public int smoothingLevel = 0;
    public float brightness = 0;

    public SkinSmoothningActivity() {
        // Reuses the shared smoothing engine, creating it on first use.
        if (AmniXSkinSmooth.instance == null) {
            AmniXSkinSmooth.instance = new AmniXSkinSmooth();
        }
        smoothEngine = AmniXSkinSmooth.instance;
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the exit uses no enter animation and the
        // slide-out animation for the leaving screen.
        backPressedDispatcher.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_skin_smoothing);

        imageView = findViewById(R.id.imageView);
        smoothingBar = findViewById(R.id.smoothingBar);
        brightnessBar = findViewById(R.id.brightnessBar);
        doneLayout = findViewById(R.id.done);
        showOriginalButton = findViewById(R.id.btnShowOriginal);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imagePath = extras.getString("imagePath");
            Log.d("checkandtest", imagePath);
            Bitmap imageBitmap = BitmapFactory.decodeFile(imagePath);
            imageView.setImageBitmap(imageBitmap);
        }

        doneLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onClick(View v) {
                if (smoothedBitmap != null) {
                    Context context = getApplicationContext();

                    // The millisecond timestamp keeps repeated saves from reusing a name, giving
                    // e.g. snap_smooth<millis>.png when the stored extension is .png.
                    String filename = "smooth" + System.currentTimeMillis();
                    File directory = new ContextWrapper(context).getDir("Images",MODE_PRIVATE);
                    File file = new File(directory, "snap_" + filename + ImageSettings.extension);

                    new SaveImageTask(SkinSmoothningActivity.this, file, smoothedBitmap).execute();
                } else {
                    // Nothing smoothed yet, so there is nothing to save and the screen simply
                    // closes with the slide-out animation.
                    finish();
                    overridePendingTransition(0, R.anim.slide_out);
                }
            }
        });

        showOriginalButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing decodes the original file anew and shows it; releasing puts back the
                // smoothed bitmap if one exists, otherwise the original again.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                        break;
                    case MotionEvent.ACTION_UP:
                        if (smoothedBitmap == null) {
                            imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                        } else {
                            imageView.setImageBitmap(smoothedBitmap);
                        }
                        break;
                }
                // Returning true consumes the press, which keeps the later ACTION_UP coming to
                // this listener after ACTION_DOWN.
                return true;
            }
        });

        // MULTIPLY blends the primary colour into each track, while SRC_IN replaces the thumb's
        // colour but keeps its shape.
        smoothingBar.getProgressDrawable().setColorFilter(ColorHelper.getColor(SkinSmoothningActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        smoothingBar.getThumb().setColorFilter(ColorHelper.getColor(SkinSmoothningActivity.this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        brightnessBar.getProgressDrawable().setColorFilter(ColorHelper.getColor(SkinSmoothningActivity.this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        brightnessBar.getThumb().setColorFilter(ColorHelper.getColor(SkinSmoothningActivity.this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        // Integer division maps the stored level back to a position, e.g. level 40 gives position
        // 5 and level 0 gives 0.
        smoothingBar.setProgress((int) Math.floor(smoothingLevel / 8));
        smoothingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each step is worth 8, so position 5 gives level 40.
                smoothingLevel = progress * 8;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Work starts only when the finger lifts, not on every progress change, and it
                // always carries the current brightness too.
                new SmoothImageTask(SkinSmoothningActivity.this, smoothingLevel, brightness).execute();
            }

        });

        brightnessBar.setProgress((int) (brightness * 5));
        brightnessBar.setMax(100);
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Float division keeps fractions: position 37 gives 7.4, and the maximum of 100
                // gives 20.0.
                brightness = (float) progress / 5;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                new SmoothImageTask(SkinSmoothningActivity.this, smoothingLevel, brightness).execute();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
