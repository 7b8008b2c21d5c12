/*
 * Segments the static currentResult bitmap with the Huawei ML image segmentation analyzer, then
 * shows the result layered with a tintable drip style and a background colour or a photo from the
 * gallery. onCreate wires the ads, the tab panels, the pickers and two segmentation triggers. The
 * smoothing seek bar passes originalBitmap to applyDripEffect, which runs buildBlurredMasks on a
 * worker thread and publishes the result to currentResult from the progress dialog's dismiss
 * listener. Bitmaps move between screens through static fields: currentResult, eraserBitmap,
 * EraserBgActivity.cachedBitmap and BitmapHandover.bitmap. Saving draws backgroundLayout into a
 * bitmap in CaptureAndSaveTask, then opens PhotoEditorActivity and finishes this screen.
 */
package com.talvatec.haircut.activities;

import app.listeners.BasePermissionActivity;
import app.listeners.DripFailureListener;
import app.listeners.DripInitListener;
import app.listeners.DripSegmentationSuccessListener;
import app.listeners.PriorityHelper;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.talvatec.haircut.Editor.DripView;
import com.talvatec.haircut.R;
import com.talvatec.haircut.utils.BitmapHandover;
import com.talvatec.haircut.utils.ColorSlider;
import com.talvatec.haircut.views.SquareLayout;

import ac.ImageFlipper;
import app.adapters.BackgroundAdapter;
import app.adapters.StyleAdapter;
import app.dialog.IntLists;
import kb.CustomTouchListener;
import pb.StyleSelectionListener;
import listeners.StyleTouchListener;
import picker.ColorPickerDialog;
import crash.CrashHandler;
import config.AdsConfig;
import utils.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Three DripView layers are used: styleView holds the drip art and takes the tint, imageView shows
 * the segmentation or smoothing result, and backgroundView shows a gallery photo. backgroundLayout
 * carries the background colour and is the view captured on save.
 */
public class DripActivity extends BasePermissionActivity implements StyleSelectionListener {
    public DripView styleView;
    public AdView adView;
    public SeekBar smoothSeekBar;
    /**
     * Static, so it outlives this activity and is shared with other screens. runSegmentation reads
     * it as input and scales it in place, and the smoothing path overwrites it with each finished
     * result.
     */
    public static Bitmap currentResult;
    public MLImageSegmentationAnalyzer segmentationAnalyzer;
    public DripView imageView;
    public DripView backgroundView;
    public RelativeLayout loadingLayout;
    /**
     * Guards only the delayed trigger in onCreate. runSegmentation clears it when it starts an
     * analysis, and the delayed trigger clears it before calling.
     */
    public boolean needsSegmentation = true;
    public SquareLayout backgroundLayout;
    public RecyclerView styleRecycler;
    public StyleAdapter styleAdapter;
    public BackgroundAdapter backgroundAdapter;
    public RecyclerView backgroundRecycler;
    /**
     * Index 0 holds a "null" placeholder so that list positions line up with onStyleSelected,
     * where index 0 clears the style instead of loading an asset.
     */
    public final ArrayList<String> dripNames = new ArrayList<>();
    public final ArrayList<String> backgroundNames = new ArrayList<>();
    /**
     * Static slot that onActivityResult reads when the eraser screen returns OK with request code
     * 1024. A null value leaves the current image in place.
     */
    public static Bitmap eraserBitmap;
    public LinearLayout styleLayout;
    public LinearLayout backgroundOptionsLayout;
    public LinearLayout colorLayout;
    public TextView styleLabel;
    public TextView backgroundLabel;
    public TextView colorLabel;
    public ImageView styleIcon;
    public ImageView backgroundIcon;
    public ImageView colorIcon;
    /**
     * Source bitmap for the smoothing slider and the bitmap handed to the eraser screen. The
     * slider handler ignores changes while it is null, and an eraser result replaces it.
     */
    public Bitmap originalBitmap;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_drip);

        // Replaces the process-wide default handler, so uncaught exceptions on any thread,
        // including the worker thread started by applyDripEffect, go to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        MobileAds.initialize(this, new DripInitListener());


        adView = findViewById(R.id.adView);
        // Premium users get the banner hidden and no ad request. Everyone else gets it shown and
        // loaded.
        if (!AdsConfig.isPremium) {
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
        styleView = findViewById(R.id.dripViewStyle);
        imageView = findViewById(R.id.dripViewImage);
        backgroundView = findViewById(R.id.dripViewBackground);
        loadingLayout = findViewById(R.id.relative_layout_loading);
        backgroundLayout = findViewById(R.id.frameLayoutBackground);

        styleLayout = findViewById(R.id.linLayoutStyle);
        backgroundOptionsLayout = findViewById(R.id.linLayoutBg);
        colorLayout = findViewById(R.id.linLayoutColor);

        styleLabel = findViewById(R.id.textViewStyle);
        backgroundLabel = findViewById(R.id.textViewBg);
        colorLabel = findViewById(R.id.textViewColor);

        styleIcon = findViewById(R.id.imageViewStyle);
        backgroundIcon = findViewById(R.id.imageViewBg);
        colorIcon = findViewById(R.id.imageViewColor);

        styleView.setOnTouchListenerCustom(new CustomTouchListener());
        imageView.setOnTouchListenerCustom(new CustomTouchListener());
        // The slider's starting colour is applied at once to both the layout background and the
        // style tint, so the screen matches the slider before it is touched.
        ColorSlider colorSlider = findViewById(R.id.color_slider);
        colorSlider.setSelectorColor(Color.WHITE);
        colorSlider.setListener(colorSliderListener);
        int initialColor = colorSlider.getSelectedColor();
        backgroundLayout.setBackgroundColor(initialColor);
        styleView.setColorFilter(initialColor);

        smoothSeekBar = findViewById(R.id.seekBarSmooth);
        smoothSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Before the cut-out arrives there is nothing to smooth; the segmentation result
                // is shown at the bar's progress then.
                if (originalBitmap == null) {
                    return;
                }
                // Progress is also the blur radius in pixels. At 0 the unsmoothed bitmap comes
                // back without any work, which also keeps a zero radius away from
                // buildBlurredMasks. At progress 12 the mask is blurred by 12 and moved 12 px in
                // and out.
                if (progress == 0) {
                    currentResult = originalBitmap;
                    imageView.setImageBitmap(currentResult);
                } else {
                    applyDripEffect(originalBitmap, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Second trigger: one second later, and queued on imageView, it runs segmentation only if
        // the flag is still set, for example when the immediate trigger below did not start an
        // analysis.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (needsSegmentation) {
                            needsSegmentation = false;
                            runSegmentation(DripActivity.this);
                        }
                    }
                });
            }
        },1000);
        findViewById(R.id.imageViewCloseDrip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.imageViewSaveDrip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new task is made per tap, since an AsyncTask instance can execute only once.
                new CaptureAndSaveTask().execute();
            }
        });
        dripNames.add("null");
        // The loop bodies are empty: i advances only by the value PriorityHelper.addLogAndSum
        // returns, so the loops end only once that value passes 20 (here) or 45 (below).
        for (int i = 1; i <= 20; i = PriorityHelper.addLogAndSum("drip_", i, dripNames, i, 1)) {
        }

        backgroundNames.add("null");
        for (int i = 1; i <= 45; i = PriorityHelper.addLogAndSum("background_", i, backgroundNames, i, 1)) {
        }

        styleRecycler = findViewById(R.id.recyclerViewStyle);
        styleRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        backgroundRecycler = findViewById(R.id.recyclerViewBackground);
        backgroundRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Each adapter gets this activity through its activity field. It is filled by replacing
        // the contents of its own names list, followed by notifyDataSetChanged so the RecyclerView
        // rebinds.
        styleAdapter = new StyleAdapter(this);
        styleAdapter.activity = this;
        styleRecycler.setAdapter(styleAdapter);

        ArrayList<String> styleItems = styleAdapter.names;
        styleItems.clear();
        styleItems.addAll(dripNames);
        styleAdapter.notifyDataSetChanged();

        backgroundAdapter = new BackgroundAdapter(this);

        backgroundAdapter.activity = this;
        backgroundRecycler.setAdapter(backgroundAdapter);
        ArrayList<String> backgroundItems = backgroundAdapter.names;
        backgroundItems.clear();
        backgroundItems.addAll(backgroundNames);
        backgroundAdapter.notifyDataSetChanged();

        // First trigger: it runs once the view processes its queue, without checking
        // needsSegmentation. runSegmentation clears that flag only if it actually starts an
        // analysis.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                runSegmentation(DripActivity.this);
            }
        });

        // The three tab handlers each tint one icon and label with mainColor and the other two
        // with iconColor, and show only the matching panel.
        findViewById(R.id.linearLayoutStyle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                styleIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                backgroundIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                colorIcon.setColorFilter(getResources().getColor(R.color.iconColor));

                styleLabel.setTextColor(getResources().getColor(R.color.mainColor));
                backgroundLabel.setTextColor(getResources().getColor(R.color.iconColor));
                colorLabel.setTextColor(getResources().getColor(R.color.iconColor));

                styleLayout.setVisibility(View.VISIBLE);
                backgroundOptionsLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.linearLayoutColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                styleIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                backgroundIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                colorIcon.setColorFilter(getResources().getColor(R.color.mainColor));

                styleLabel.setTextColor(getResources().getColor(R.color.iconColor));
                backgroundLabel.setTextColor(getResources().getColor(R.color.iconColor));
                colorLabel.setTextColor(getResources().getColor(R.color.mainColor));

                styleLayout.setVisibility(View.GONE);
                backgroundOptionsLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.linearLayoutBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                styleIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                backgroundIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                colorIcon.setColorFilter(getResources().getColor(R.color.iconColor));

                styleLabel.setTextColor(getResources().getColor(R.color.iconColor));
                backgroundLabel.setTextColor(getResources().getColor(R.color.mainColor));
                colorLabel.setTextColor(getResources().getColor(R.color.iconColor));

                styleLayout.setVisibility(View.GONE);
                backgroundOptionsLayout.setVisibility(View.VISIBLE);
                colorLayout.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.imageViewPicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                galleryIntent.setType("image/*");
                // Request code 20 is handled by the general RESULT_OK branch of onActivityResult,
                // which loads the chosen image into backgroundView.
                startActivityForResult(galleryIntent, 20);
            }
        });

        findViewById(R.id.imageViewColorPicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog always opens on this fixed colour, not the current one. Its changes
                // are applied the same way as the slider's.
                int selectedColor = Color.parseColor("#0090FF");
                ColorPickerDialog pickerDialog = new ColorPickerDialog(
                        DripActivity.this,
                        selectedColor,
                        new ColorPickerDialog.ColorPickerListener() {
                            @Override
                            public void onColorChanged(int color) {
                                backgroundLayout.setBackgroundColor(color);
                                styleView.setColorFilter(color);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                pickerDialog.dialog.show();
            }
        });

        findViewById(R.id.linearLayoutFlip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageFlipper.flip(styleView, 2);
            }
        });

        findViewById(R.id.linearLayoutEraser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bitmap goes out through the static EraserBgActivity.cachedBitmap and comes
                // back through eraserBitmap, which onActivityResult reads for request code 1024.
                EraserBgActivity.cachedBitmap = originalBitmap;
                Intent intent = new Intent(DripActivity.this, EraserBgActivity.class);
                intent.putExtra("openFrom", "openFromDrip");
                startActivityForResult(intent, 1024);
            }
        });

    }

    /**
     * Same two updates as the colour picker dialog, so either control leaves the background and
     * the style tint in the same colour.
     */
    public final ColorSlider.ColorChangeListener colorSliderListener = new ColorSlider.ColorChangeListener() {
        @Override
        public void onColorChanged(int selectedColor) {
            backgroundLayout.setBackgroundColor(selectedColor);
            styleView.setColorFilter(selectedColor);
        }
    };

    // Blends the original image into the blurred outer mask, then clips the result with the inner mask
    // on a worker thread; the result is shown once the progress dialog is dismissed.
    public final void applyDripEffect(final Bitmap bitmap, final int blurRadius) {

        final ProgressDialog progressDialog = ProgressDialog.show(this, "", "Processing image...", true);
        // Dismissing is what publishes output[0], so letting the user cancel early would end
        // without a result.
        progressDialog.setCancelable(false);

        // A one-element array lets the worker thread hand its bitmap to the dismiss listener,
        // since captured locals must be effectively final.
        final Bitmap[] output = new Bitmap[1];
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    Bitmap clippedOriginal = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                    // Rescaled to the input's size. The slider passes originalBitmap itself, so
                    // the sizes already match there.
                    Bitmap originalCopy = Bitmap.createScaledBitmap(originalBitmap, bitmap.getWidth(), bitmap.getHeight(), false);

                    Bitmap[] masks = buildBlurredMasks(bitmap, blurRadius);

                    Paint paint = new Paint();
                    paint.setAntiAlias(true);

                    // SRC_IN keeps the source colour only where the destination has alpha, scaled
                    // by that alpha. So clippedOriginal is the original times the outer mask's
                    // alpha, and result is that times the inner mask's alpha; the tighter,
                    // feathered inner mask sets the final edge.
                    Canvas clipCanvas = new Canvas();
                    clipCanvas.setBitmap(clippedOriginal);
                    clipCanvas.drawBitmap(masks[1], 0.0f, 0.0f, paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    clipCanvas.drawBitmap(originalCopy, 0.0f, 0.0f, paint);

                    Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

                    Canvas resultCanvas = new Canvas();
                    resultCanvas.setBitmap(result);
                    Paint resultPaint = new Paint();
                    resultPaint.setAntiAlias(true);
                    resultCanvas.drawBitmap(masks[0], 0.0f, 0.0f, resultPaint);
                    resultPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    resultCanvas.drawBitmap(clippedOriginal, 0.0f, 0.0f, resultPaint);

                    output[0] = result;
                } catch (Exception | OutOfMemoryError ex) {
                    ex.printStackTrace();
                    output[0] = null;
                }

                // Called from the worker thread: Dialog.dismiss posts to the dialog's UI thread in
                // that case, so the listener set below on the UI thread is in place before it
                // runs.
                progressDialog.dismiss();
            }
        });
        thread.start();

        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (output[0] == null) {
                    Toast.makeText(DripActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    return;
                }
                currentResult = output[0];
                imageView.setImageBitmap(currentResult);
            }
        });
    }

    // Returns a blurred alpha mask shrunk inward [0] and grown outward [1] by the blur radius.
    public final Bitmap[] buildBlurredMasks(Bitmap src, int blurRadius) {
        Bitmap blurredMask = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        Bitmap alphaMask = src.extractAlpha();

        Canvas canvas = new Canvas();
        canvas.setBitmap(blurredMask);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));

        // Drawing the ALPHA_8 mask paints the paint's default black through its alpha. blurredMask
        // is therefore an opaque black silhouette whose edge is softened by blurRadius.
        canvas.drawBitmap(alphaMask, 0.0f, 0.0f, paint);

        Bitmap[] result = new Bitmap[2];

        Bitmap blurInner = Bitmap.createBitmap(blurredMask.getWidth(), blurredMask.getHeight(), blurredMask.getConfig());
        // For a 1000×800 bitmap and radius 10, a 980×780 copy is drawn at (10,10), covering x 10
        // to 990. The silhouette pulls toward the bitmap centre and a 10 px border stays clear. If
        // 2×radius reaches the width or height, the size is zero or negative and
        // createScaledBitmap throws, which applyDripEffect catches.
        Bitmap shrunkMask = Bitmap.createScaledBitmap(
                blurredMask,
                blurredMask.getWidth() - blurRadius * 2,
                blurredMask.getHeight() - blurRadius * 2,
                true
        );
        Canvas innerCanvas = new Canvas();
        innerCanvas.setBitmap(blurInner);
        innerCanvas.drawBitmap(shrunkMask, blurRadius, blurRadius, null);
        result[0] = blurInner;

        Bitmap blurOuter = Bitmap.createBitmap(blurredMask.getWidth(), blurredMask.getHeight(), blurredMask.getConfig());
        // Same example: a 1020×820 copy is drawn at (−10,−10). The overhang falls off the canvas,
        // so the silhouette spreads outward from the centre.
        Bitmap expandedMask = Bitmap.createScaledBitmap(
                blurredMask,
                blurredMask.getWidth() + blurRadius * 2,
                blurredMask.getHeight() + blurRadius * 2,
                true
        );
        Canvas outerCanvas = new Canvas();
        outerCanvas.setBitmap(blurOuter);
        outerCanvas.drawBitmap(expandedMask, -blurRadius, -blurRadius, null);
        result[1] = blurOuter;

        return result;
    }


    public static void runSegmentation(final DripActivity activity) {
        // Does nothing, and shows no toast, when there is no shared input bitmap.
        if (currentResult != null) {
            currentResult = BitmapUtils.scaleDown(currentResult, 1024, 1024);
            boolean hasBitmap = false;

            // A new analyzer is built on every call. The reference stored on the activity is the
            // one onDestroy stops.
            MLImageSegmentationSetting mlSegmentationSetting = new MLImageSegmentationSetting.Factory()
                    .setAnalyzerType(0)
                    .create();
            activity.segmentationAnalyzer = MLAnalyzerFactory.getInstance()
                    .getImageSegmentationAnalyzer(mlSegmentationSetting);

            // Checked again after scaleDown. A null result shows the not-detected toast instead of
            // analysing.
            if (currentResult != null) {
                hasBitmap = true;
            }

            if (hasBitmap) {
                // Started: the delayed path in onCreate does not run it again.
                activity.needsSegmentation = false;
                MLFrame mlFrame = new MLFrame.Creator().setBitmap(currentResult).create();
                // The outcome arrives asynchronously through the two listeners, which receive the
                // activity.
                activity.segmentationAnalyzer.asyncAnalyseFrame(mlFrame)
                        .addOnSuccessListener(new DripSegmentationSuccessListener(activity))
                        .addOnFailureListener(new DripFailureListener(activity));
            } else {
                Toast.makeText(activity.getApplicationContext(), R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
            }
        }
    }


    public final class CaptureAndSaveTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Bitmap doInBackground(String... args) {
            // Drawing cache is switched on for the capture and always switched off again in
            // finally, even when the capture fails.
            backgroundLayout.setDrawingCacheEnabled(true);
            Bitmap bitmap = null;
            try {
                // A layout with zero width or height makes createBitmap throw, which the catch
                // turns into a null result.
                bitmap = Bitmap.createBitmap(
                        backgroundLayout.getWidth(),
                        backgroundLayout.getHeight(),
                        Bitmap.Config.ARGB_8888
                );

                Canvas canvas = new Canvas(bitmap);
                backgroundLayout.draw(canvas);

            } catch (Exception e) {
                bitmap = null;
            } finally {
                backgroundLayout.setDrawingCacheEnabled(false);
            }

            return bitmap;
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A null capture leaves BitmapHandover.bitmap unchanged but still moves on to PhotoEditorActivity.
            if (result != null) {
                BitmapHandover.bitmap = result;
            }

            // The same intent is set as this screen's result (RESULT_OK, MESSAGE "done") and used
            // to open PhotoEditorActivity before this screen finishes.
            Intent intent = new Intent(DripActivity.this, PhotoEditorActivity.class);
            intent.putExtra("MESSAGE", "done");
            setResult(RESULT_OK, intent);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // The analyzer holds its native resources until it is stopped.
        if (segmentationAnalyzer != null) {
            try {
                // A failing stop is only logged; super.onDestroy still runs.
                segmentationAnalyzer.stop();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The 1024 check comes first because the else branch accepts any request code with
        // RESULT_OK, so eraser results would otherwise be read as gallery images.
        if (resultCode == RESULT_OK && requestCode == 1024) {
            Bitmap newBitmap = eraserBitmap;
            if (newBitmap != null) {
                // After this the next slider move smooths the erased bitmap. currentResult stays
                // unchanged until then.
                originalBitmap = newBitmap;
                imageView.setImageBitmap(newBitmap);
            }
        } else if (resultCode == RESULT_OK) {
            try {
                Uri selectedImage = data.getData();
                InputStream imageStream = getContentResolver().openInputStream(selectedImage);
                // decodeStream returns null for data it cannot decode, and that null is passed
                // straight to backgroundView.
                Bitmap selectedBitmap = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                backgroundView.setImageBitmap(selectedBitmap);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onStyleSelected(int styleIndex) {
        // Non-premium users who tap an index in IntLists.groupD go to SubscriptionActivity, and
        // the style stays unchanged.
        if (!AdsConfig.isPremium && IntLists.groupD.contains(styleIndex)) {
            startActivity(new Intent(DripActivity.this, SubscriptionActivity.class));
        } else {
            if (styleIndex != 0) {
                // The index is looked up in styleAdapter.names. The asset path is "drip/" plus
                // that entry plus ".webp", so entries must match asset file names.
                String styleName = styleAdapter.names.get(styleIndex) + ".webp";
                Bitmap styleBitmap = BitmapUtils.loadAsset(this, "drip/" + styleName);
                styleView.setImageBitmap(styleBitmap);
            } else {
                // Resource id 0 clears the style layer.
                styleView.setImageResource(0);
            }
            // A new StyleTouchListener is attached on each selection, replacing the previous one.
            styleView.setOnTouchListener(new StyleTouchListener(DripActivity.this, true));
        }
    }
}
