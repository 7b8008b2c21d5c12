/*
 * Lets the user recolour a picture handed over through BitmapHandover. onCreate takes that bitmap
 * as sourceBitmap, builds a grayscale copy, and wires tab buttons, seek bars, a colour slider and
 * a colour picker to the shared static SplashView drawingView. The tabs swap
 * drawingView.displayBitmap between the original, a grayscale copy and a tinted copy from
 * applyColorFilter. Each swap is followed by reading the view matrix into matrixValues and calling
 * applyBitmap. The seek bars adjust brush radius and opacity on drawingView and brushView. Saving
 * puts drawingView.resultBitmap back into BitmapHandover and returns RESULT_OK, after an
 * interstitial ad when one is loaded and the user is not premium.
 */
package com.talvatec.haircut.activities;

import com.google.android.gms.ads.LoadAdError;
import app.listeners.BasePermissionActivity;
import app.listeners.ImageTinter;
import app.ReloadRunnable;
import app.ResetClickListener;
import app.listeners.SplashInitListener;
import app.listeners.TextTinter;
import config.AdsConfig;
import crash.CrashHandler;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import picker.ColorPickerDialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.talvatec.haircut.R;
import com.talvatec.haircut.draw.SplashBrushView;
import com.talvatec.haircut.draw.SplashView;
import com.talvatec.haircut.utils.BitmapHandover;
import com.talvatec.haircut.utils.ColorSlider;

import java.io.File;
import java.util.Vector;

/**
 * The activity listens to its own three seek bars. The static fields below are shared with the
 * static helpers, so a second instance overwrites what the first one set.
 */
public class SplashActivity extends BasePermissionActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Latest grayscale or tinted copy of sourceBitmap. It is rebuilt from sourceBitmap on every
     * colour choice, so tints never stack on each other.
     */
    public static Bitmap colorBitmap;
    public static RoundedImageView previewImage;
    public static Vector history;
    public static SeekBar offsetSeekBar;
    public static SeekBar opacitySeekBar;
    public static SeekBar sizeSeekBar;
    public static SplashView drawingView;
    /**
     * Width in pixels of the default display, read once in onCreate.
     */
    public static int screenWidth;
    /**
     * Picture to recolour, taken from BitmapHandover. Being static, it survives from an earlier
     * instance in the same process when no new picture is handed over.
     */
    public static Bitmap sourceBitmap;
    public TextView colorText;
    public RelativeLayout container;
    public ImageView grayIcon;
    public TextView grayText;
    public LinearLayout colorLayout;
    public ImageView colorIcon;
    public TextView manualText;
    public TextView zoomText;
    public ImageView manualIcon;
    public ImageView zoomIcon;
    /**
     * Null until an ad loads, and set back to null when loading fails or the ad is shown; while
     * null, the save button finishes at once.
     */
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;
    public static SplashBrushView brushView;
    public Runnable runnable;

    /**
     * Every colour chosen on the slider goes through the same tint path as the colour picker
     * dialog.
     */
    public final ColorSlider.ColorSliderListener sliderListener =
            new ColorSlider.ColorSliderListener() {
                @Override
                public final void onColorSelected(int color) {
                    applyColorFilter(SplashActivity.this, color);
                }
            };

    /**
     * Builds a new grayscale copy on each call, then scales its red, green, blue and alpha by the
     * matching channel of color divided by 256. Example: color 0xFF804020 gives factors 0.5, 0.25,
     * 0.125 and about 0.996, so a gray pixel of 200 becomes roughly (100, 50, 25). The activity
     * argument is not read; all work goes through the static fields.
     */
    public static void applyColorFilter(SplashActivity activity, int color) {
        colorBitmap = desaturate(sourceBitmap);
        Canvas canvas = new Canvas(colorBitmap);

        Paint paint = new Paint();

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(new float[]{
                (float) (color >> 16 & 255) / 256.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, (float) (color >> 8 & 255) / 256.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, (float) (color & 255) / 256.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, (float) (color >> 24 & 255) / 256.0F, 0.0F
        });
        paint.setColorFilter(filter);

        // Draws the bitmap onto its own canvas through the filter, so the tint replaces the gray
        // pixels in place.
        canvas.drawBitmap(colorBitmap, 0.0F, 0.0F, paint);
        drawingView.displayBitmap = colorBitmap;
        // Reads the current view matrix into matrixValues before applyBitmap, the same two steps
        // every tab uses after swapping displayBitmap.
        drawingView.matrix.getValues(drawingView.matrixValues);
        drawingView.applyBitmap();
    }

    /**
     * Hands the edited bitmap back through the static BitmapHandover rather than in the Intent.
     * When resultBitmap is null, the earlier handover bitmap stays as it was, and the caller still
     * gets RESULT_OK with MESSAGE set to done.
     */
    public static void saveAndFinish(SplashActivity activity) {
        Bitmap bitmap = drawingView.resultBitmap;
        if (bitmap != null) {
            BitmapHandover.bitmap = bitmap;
        }

        Intent data = new Intent(activity, PhotoEditorActivity.class);
        data.putExtra("MESSAGE", "done");
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }

    /**
     * Returns a new bitmap of the same size, drawn with saturation 0 so each pixel's colour
     * channels become equal. The copy uses ARGB_4444, four bits per channel, so it holds at most
     * 16 levels per channel. A null input throws, which is why onCreate checks sourceBitmap first.
     */
    public static Bitmap desaturate(Bitmap sourceBitmap) {
        Bitmap resultBm = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBm);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f); // remove colour
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(filter);
        canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, paint);
        return resultBm;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == RESULT_OK && requestCode == 2) {
            String filePath = null;
            boolean notEmpty = !TextUtils.isEmpty(filePath);
            if (notEmpty) {
                File file = new File(filePath);


                if (file.exists()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        Uri parsedUri = Uri.fromFile(file);
                    } else {
                        Uri parsedUri = FileProvider.getUriForFile(this, file, "com.talvatec.haircut.provider");
                    }
                    container.post(new ReloadRunnable(this));
                }
            }


        } else if (data != null && data.getData() != null) {
            if (requestCode == 3) {
                data.getData();
            }

            boolean notEmpty = !TextUtils.isEmpty(null);
            if (notEmpty) {
                container.post(new ReloadRunnable(this));
            }
        } else {
            Log.e("TAG", "");
        }

    }

    @Override
    public final void onBackPressed() {


        super.onBackPressed();
    }

    /**
     * Order matters here. The layout must be set before any findViewById, and sourceBitmap must be
     * checked before desaturate. The seek bars are seeded before their listeners are attached.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Installs CrashHandler as the default handler for every thread in the process, not only
        // for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));


        // Premium users get no ad SDK initialisation and no interstitial load, so interstitialAd
        // stays null for them.
        if (!AdsConfig.isPremium ) {
            final OnInitializationCompleteListener onInitializationCompleteListener = new SplashInitListener();
            MobileAds.initialize(this, onInitializationCompleteListener);


            loadInterstitial();
        }

        // Initialize and set listener

        ColorSlider cSlider = findViewById(R.id.color_slider);
        cSlider.setSelectorColor(Color.WHITE);
        cSlider.setListener(sliderListener);


        container = findViewById(R.id.relativeLayoutContainer);


        brushView = findViewById(R.id.brushView);

        history = new Vector();
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;


        drawingView = findViewById(R.id.drawingImageView);

        if (BitmapHandover.bitmap != null) {
            sourceBitmap = BitmapHandover.bitmap;
        }
        // With no picture handed over (a restarted process) there is nothing to colour.
        if (sourceBitmap == null) {
            finish();
            return;
        }
        // Prepares the initial grayscale copy; later tint calls rebuild it from sourceBitmap.
        colorBitmap = desaturate(sourceBitmap);

        colorText = findViewById(R.id.textViewColor);
        grayText = findViewById(R.id.textViewGray);
        previewImage = findViewById(R.id.preview);
        manualText = findViewById(R.id.textViewManual);
        colorLayout = findViewById(R.id.linLayoutColor);
        zoomText = findViewById(R.id.textViewZoom);
        colorIcon = findViewById(R.id.imageViewColor);
        grayIcon = findViewById(R.id.imageViewGray);
        manualIcon = findViewById(R.id.imageViewManual);
        zoomIcon = findViewById(R.id.imageViewZoom);


        sizeSeekBar = findViewById(R.id.seekBarSize);
        offsetSeekBar = findViewById(R.id.seekBarOffset);
        opacitySeekBar = findViewById(R.id.seekBarOpacity);

        // The size bar runs from 0 to 100, which onProgressChanged maps to 10 to 110 before
        // dividing by drawingView.scale.
        sizeSeekBar.setMax(100);
        // The opacity bar stops at 240 because onProgressChanged adds 15, giving an alpha of 15 to
        // 255, so the brush never becomes fully transparent.
        opacitySeekBar.setMax(240);


        offsetSeekBar.setMax(100);
        // The offset bar starts in the middle of its 0 to 100 range.
        offsetSeekBar.setProgress(50);

        // Seeds the bars from drawingView's current values. The listeners are attached only
        // afterwards, so these calls never reach onProgressChanged.
        sizeSeekBar.setProgress((int) drawingView.radius);
        opacitySeekBar.setProgress(drawingView.opacity);


        sizeSeekBar.setOnSeekBarChangeListener(this);
        opacitySeekBar.setOnSeekBarChangeListener(this);
        offsetSeekBar.setOnSeekBarChangeListener(this);

        drawingView.init();
        final Handler handler = new Handler();

        // re-posts itself every two seconds until the screen is destroyed
        this.runnable = new Runnable() {


            @Override
            public void run() {

                if (!isDestroyed()) handler.postDelayed(SplashActivity.this.runnable, 2000);
            }

        };
        handler.post(this.runnable);

        findViewById(R.id.imageViewSaveSplash).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Copies the field because the ad callbacks below reassign interstitialAd.
                InterstitialAd interstitial = interstitialAd;
                if (interstitial != null && !AdsConfig.isPremium ) {
                    interstitial.show(SplashActivity.this);
                    // The content callback is attached right after show. Both a dismissal and a
                    // failure to show lead to saveAndFinish, so the picture is returned either
                    // way.
                    interstitialAd.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback() {
                        @Override
                        public final void onAdDismissedFullScreenContent() {
                            SplashActivity.saveAndFinish(SplashActivity.this);
                        }

                        @Override
                        public final void onAdFailedToShowFullScreenContent() {
                            SplashActivity.saveAndFinish(SplashActivity.this);

                        }

                        @Override
                        public final void onAdShowedFullScreenContent() {

                            // Drops the shown ad so the same one is never shown twice.
                            interstitialAd = null;

                        }
                    });

                } else {
                    // With no ad ready, or for a premium user, the picture is saved at once, and
                    // non-premium users get a new interstitial requested.
                    SplashActivity.saveAndFinish(SplashActivity.this);
                    if (!AdsConfig.isPremium ) {
                        loadInterstitial();
                    }

                }

            }
        });


        findViewById(R.id.imageViewCloseSplash).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });

        findViewById(R.id.linearLayoutManual).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each tab highlights its own icon and label in mainColor and resets the other
                // three to iconColor.
                ImageTinter.tint(SplashActivity.this, R.color.mainColor, manualIcon);
                ImageTinter.tint(SplashActivity.this, R.color.iconColor, colorIcon);
                ImageTinter.tint(SplashActivity.this, R.color.iconColor, grayIcon);
                ImageTinter.tint(SplashActivity.this, R.color.iconColor, zoomIcon);

                TextTinter.tint(SplashActivity.this, R.color.mainColor, manualText);
                TextTinter.tint(SplashActivity.this, R.color.iconColor, colorText);
                TextTinter.tint(SplashActivity.this, R.color.iconColor, grayText);
                TextTinter.tint(SplashActivity.this, R.color.iconColor, zoomText);

                // Only the manual tab shows the colour slider row, and it starts from a grayscale
                // copy ready to be tinted.
                colorLayout.setVisibility(View.VISIBLE);
                drawingView.mode = 0;
                drawingView.displayBitmap = desaturate(sourceBitmap);
                drawingView.matrix.getValues(drawingView.matrixValues);
                drawingView.applyBitmap();


            }
        });


        findViewById(R.id.linearLayoutColor).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ImageTinter.tint(SplashActivity.this, R.color.iconColor, manualIcon);
                ImageTinter.tint(SplashActivity.this, R.color.mainColor, colorIcon);
                ImageTinter.tint(SplashActivity.this, R.color.iconColor, grayIcon);
                ImageTinter.tint(SplashActivity.this, R.color.iconColor, zoomIcon);

                TextTinter.tint(SplashActivity.this, R.color.iconColor, manualText);
                TextTinter.tint(SplashActivity.this, R.color.mainColor, colorText);
                TextTinter.tint(SplashActivity.this, R.color.iconColor, grayText);
                TextTinter.tint(SplashActivity.this, R.color.iconColor, zoomText);

                // The colour tab hides the slider row and shows the untouched source picture.
                colorLayout.setVisibility(View.GONE);

                drawingView.mode = 0;
                drawingView.displayBitmap = sourceBitmap;
                drawingView.matrix.getValues(drawingView.matrixValues);
                drawingView.applyBitmap();

            }
        });

        findViewById(R.id.linearLayoutGray).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ImageTinter.tint(SplashActivity.this, R.color.iconColor, manualIcon);
                ImageTinter.tint(SplashActivity.this, R.color.iconColor, colorIcon);
                ImageTinter.tint(SplashActivity.this, R.color.mainColor, grayIcon);
                ImageTinter.tint(SplashActivity.this, R.color.iconColor, zoomIcon);

                TextTinter.tint(SplashActivity.this, R.color.iconColor, manualText);
                TextTinter.tint(SplashActivity.this, R.color.iconColor, colorText);
                TextTinter.tint(SplashActivity.this, R.color.mainColor, grayText);
                TextTinter.tint(SplashActivity.this, R.color.iconColor, zoomText);

                // The gray tab hides the slider row and shows a fresh grayscale copy with no tint.
                colorLayout.setVisibility(View.GONE);

                drawingView.mode = 0;
                drawingView.displayBitmap = desaturate(sourceBitmap);
                drawingView.matrix.getValues(drawingView.matrixValues);
                drawingView.applyBitmap();

            }
        });

        findViewById(R.id.linearLayoutReset).setOnClickListener(new ResetClickListener(this));


        findViewById(R.id.imageViewColorPicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker seeded with mainColor. A picked colour is applied the same way
                // as a slider colour, and cancelling leaves the picture as it is.
                final ColorPickerDialog colorPickerDialog = new ColorPickerDialog(SplashActivity.this, getResources().getColor(R.color.mainColor), new ColorPickerDialog.ColorPickerListener() {

                    @Override
                    public void onColorPicked(int color) {
                        applyColorFilter(SplashActivity.this, color);

                    }

                    @Override
                    public void onCancel() {
                    }
                });
                colorPickerDialog.dialog.show();
            }
        });


        findViewById(R.id.linearLayoutFit).setOnClickListener(new FitClickListener());

        findViewById(R.id.linearLayoutZoom).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ImageTinter.tint(SplashActivity.this, R.color.iconColor, manualIcon);
                ImageTinter.tint(SplashActivity.this, R.color.iconColor, colorIcon);
                ImageTinter.tint(SplashActivity.this, R.color.iconColor, grayIcon);
                ImageTinter.tint(SplashActivity.this, R.color.mainColor, zoomIcon);

                TextTinter.tint(SplashActivity.this, R.color.iconColor, manualText);
                TextTinter.tint(SplashActivity.this, R.color.iconColor, colorText);
                TextTinter.tint(SplashActivity.this, R.color.iconColor, grayText);
                TextTinter.tint(SplashActivity.this, R.color.mainColor, zoomText);


                // The zoom tab only switches drawingView.mode to 1; the displayed bitmap and the
                // slider row stay as they were.
                drawingView.mode = 1;

            }
        });
    }


    @Override
    public final void onDestroy() {

        super.onDestroy();

    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {

        super.onResume();
    }

    /**
     * One handler serves all three bars, told apart by view id. fromUser is ignored, so any
     * setProgress made after the listeners are attached lands here too.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();

        if (id == R.id.seekBarOpacity) {
            // An opacity change switches brushView out of size mode and syncs its shape radius
            // with drawingView before repainting the preview.
            brushView.sizeMode = false;
            brushView.setShapeRadiusRatio(drawingView.radius);

            // Progress 0 to 240 plus 15 gives an alpha of 15 to 255. For example, progress 100
            // becomes alpha 115, the same value stored in drawingView.opacity.
            brushView.shape.paint.setAlpha(progress + 15);
            brushView.invalidate();


            drawingView.opacity = progress + 15;
            drawingView.updateBrush();


        } else if (id == R.id.seekBarSize) {
            Log.wtf("radious :", "" + sizeSeekBar.getProgress());
            // Divides the bar value by drawingView.scale. Progress 40 with scale 2 gives (40 + 10)
            // / 2 = 25.
            drawingView.radius = (float) (sizeSeekBar.getProgress() + 10) / drawingView.scale;


            drawingView.updateBrush();
        } else if (id == R.id.seekBarOffset) {
            Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);

        }


    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() != R.id.seekBarOffset) {
            Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);

        }

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Requests an interstitial for the ad unit id in R.string.interstitial. The result arrives
     * later through the callback, so a tap on save before it loads saves straight away.
     */
    public final void loadInterstitial() {
        AdRequest.Builder builder = new AdRequest.Builder();

        adRequest = new AdRequest(builder);

        InterstitialAd.load(this, getResources().getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError failure) {
                // A failed load leaves interstitialAd null, which sends the save button down its
                // direct path.
                interstitialAd = null;
            }

            @Override
            public final void onAdLoaded(Object ad) {
                interstitialAd = (InterstitialAd) ad;
            }
        });
    }
}
