/*
 * Lets the user paint a blur onto a photo handed over through the static BitmapHandover.bitmap.
 * onCreate keeps that photo in the static sourceBitmap and makes a RenderScript-blurred copy in
 * blurredBitmap. The tool buttons point drawingView at one or the other as its base bitmap: blur
 * uses the blurred copy and eraser uses the original. The seek bars set brush size and blur
 * radius, and releasing the blur bar opens a warning dialog. Static views and bitmaps are shared
 * with FitClickListener and the dialog listeners. Saving puts the view's result back into
 * BitmapHandover and returns RESULT_OK, after an interstitial ad when one is loaded and the user
 * is not premium.
 */
package com.talvatec.haircut.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.talvatec.haircut.R;
import com.talvatec.haircut.draw.BlurBrushView;
import com.talvatec.haircut.draw.BlurView;
import com.talvatec.haircut.utils.BitmapHandover;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import brush.BrushOverlay;
import config.AdsConfig;
import crash.CrashHandler;
import app.listeners.BasePermissionActivity;
import app.listeners.BlurInitListener;
import app.listeners.BlurProgressDialogListener;
import app.listeners.BlurRemoveBgClickListener;

public class BlurActivity extends BasePermissionActivity implements SeekBar.OnSeekBarChangeListener {
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;
    public ProgressDialog progressDialog;
    /**
     * Static so that FitClickListener and finishWithResult can reach the view without an instance;
     * onCreate reassigns it, so it points at the latest screen's view.
     */
    public static BlurView drawingView;
    /**
     * Being static, sourceBitmap outlives one activity instance and serves as the fallback photo
     * when no new bitmap is handed over.
     */
    public static Bitmap sourceBitmap, blurredBitmap;
    /**
     * Set by the eraser and blur tool buttons; BlurTask reads it to decide whether a fresh blur
     * replaces what the view shows.
     */
    public boolean eraserSelected;
    public static SeekBar sizeSeekBar, blurSeekBar, offsetSeekBar;
        public static BlurBrushView brushView;
            /**
             * Holds the blur bar's progress at the moment a drag on it starts.
             */
            public int previousBlurProgress;
    public static int screenWidth;
    public static RoundedImageView previewImage;
    public ImageView blurIcon;
    public TextView blurLabel;
    public ImageView zoomIcon;
    public TextView zoomLabel;
    public ImageView eraserIcon;
    public TextView eraserLabel;

    // Re-blurs the source bitmap off the UI thread and refreshes the drawing view
        public final class BlurTask extends AsyncTask {

                @Override
        public final Object doInBackground(Object[] params) {
            // Runs off the UI thread using drawingView.blurRadius, which the blur bar sets to
            // progress + 1; storing the result in the static field lets the blur tool button pick
            // up the new copy later.
            blurredBitmap = blurBitmap(BlurActivity.this.getApplicationContext(), sourceBitmap, drawingView.blurRadius);
            return blurredBitmap;
        }

                @Override
        public final void onProgressUpdate(Object[] values) {
            super.onProgressUpdate((Integer[]) values);
        }

                @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, which blocks input while the blur runs;
            // onPostExecute dismisses it.
            progressDialog.setMessage("Blurring...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

                @Override
        public final void onPostExecute(Object result) {
            super.onPostExecute((Bitmap) result);
            // In eraser mode the view keeps showing the original, so the new blur is only stored
            // and appears when the blur tool is tapped.
            if (!eraserSelected) {
        drawingView.baseBitmap = blurredBitmap;
        // Copies the current drawMatrix into matrixValues before applyBaseBitmap, the same order
        // every base-bitmap switch in this class uses.
        drawingView.drawMatrix.getValues(drawingView.matrixValues);
        drawingView.applyBaseBitmap();
            }
        // After a re-blur the view gets the same reset, scale 1 and brush rebuild as the reset
        // button.
        drawingView.reset();
        drawingView.shapeScale = 1.0f;
        drawingView.updateBrush();
        drawingView.redraw();
            try {
                // Any exception here is swallowed, so the dismiss below still runs.
                drawingView.strokePaint.setStrokeWidth(drawingView.brushSize * BlurView.strokeScale);
            } catch (Exception e) {
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Copies the input to a mutable ARGB_8888 bitmap so its pixels match the U8_4 element, and
     * blurs into a second bitmap, so the caller's bitmap is never written.
     * ScriptIntrinsicBlur.setRadius accepts only values above 0 and up to 25, so radius must stay
     * in 1..25. With radius = progress + 1, that is blur bar progress 0..24.
     */
    public static Bitmap blurBitmap(Context context, Bitmap sentBitmap, int radius) {
        Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap out = Bitmap.createBitmap(bitmap);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, out);
        theIntrinsic.setRadius((float) radius);
        theIntrinsic.setInput(tmpIn);
                theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(out);
        // Each call makes and destroys its own RenderScript context and allocations, so no state
        // is kept between calls.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return out;
    }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_blur);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Installs the crash handler for every thread in the process, not just this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Premium users get no ad setup, so interstitialAd stays null and saving finishes at once.
        if (!AdsConfig.isPremium) {
            MobileAds.initialize(this, new BlurInitListener());

            // Initialize interstitial ad
            loadInterstitialAd();
        }
        screenWidth = point.x;
        drawingView = findViewById(R.id.drawingImageView);
        // If BitmapHandover.bitmap is null, the static sourceBitmap from an earlier run is kept; with neither
        // set (a restarted process) there is nothing to blur.
        if (BitmapHandover.bitmap != null) {
            sourceBitmap = BitmapHandover.bitmap;
        }
        // Neither a handed-over nor an earlier source bitmap exists, so the screen closes before
        // any view is touched.
        if (sourceBitmap == null) {
            finish();
            return;
        }
        // The first blur runs on the UI thread with the view's starting blurRadius.
        blurredBitmap = blurBitmap(this, sourceBitmap, drawingView.blurRadius);
        eraserLabel = findViewById(R.id.textViewEraser);
        blurLabel = findViewById(R.id.textViewBlur);
        zoomLabel = findViewById(R.id.textViewZoom);
        eraserIcon = findViewById(R.id.imageViewEraser);
        blurIcon = findViewById(R.id.imageViewBlur);
        zoomIcon = findViewById(R.id.imageViewZoom);
        sizeSeekBar = findViewById(R.id.seekBarSize);
        blurSeekBar = findViewById(R.id.seekBarBlur);
        previewImage = findViewById(R.id.preview);
        offsetSeekBar = findViewById(R.id.seekBarOffset);
        brushView = findViewById(R.id.brushView);
        // These setProgress calls come before the listeners are attached below, so they do not
        // reach onProgressChanged.
        brushView.setShapeRadiusRatio(((float) sizeSeekBar.getProgress()) / ((float) sizeSeekBar.getMax()));
        sizeSeekBar.setProgress((int) drawingView.brushSize);
        // Inverse of the radius = progress + 1 rule in onProgressChanged; for example, radius 10
        // gives progress 9.
        blurSeekBar.setProgress(drawingView.blurRadius - 1);
        sizeSeekBar.setOnSeekBarChangeListener(this);
        blurSeekBar.setOnSeekBarChangeListener(this);
        offsetSeekBar.setOnSeekBarChangeListener(this);
        drawingView.reset();
        // BlurTask shows and dismisses this dialog, so a task must only run after onCreate has
        // reached here.
        progressDialog = new ProgressDialog(this);
        findViewById(R.id.imageViewSaveBlur).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                BlurActivity blurActivity = BlurActivity.this;

                // When an ad is loaded, finishing waits for its dismiss or failed-to-show
                // callback; otherwise the else branch finishes at once.
                if(blurActivity.interstitialAd != null && !AdsConfig.isPremium) {
                    blurActivity.interstitialAd.show(blurActivity);
                    blurActivity.interstitialAd.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback(){

                                @Override
                                public final void onAdDismissedFullScreenContent() {
                                    finishWithResult(BlurActivity.this);
                                }

                                @Override
                                public final void onAdFailedToShowFullScreenContent() {
                                    finishWithResult(BlurActivity.this);
                                }

                                @Override
                                public final void onAdShowedFullScreenContent() {
                                    // Clears the shown ad so a later tap cannot show the same ad
                                    // again.
                                    BlurActivity.this.interstitialAd = null;
                                }
                            }
                    );
                }else{
                    finishWithResult(blurActivity);
                    if (!AdsConfig.isPremium) {
                        blurActivity.loadInterstitialAd();
                    }
                }
            }
        });
        findViewById(R.id.imageViewCloseBlur).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                onBackPressed();
                finish();
            }
        });
        findViewById(R.id.linearLayoutEraser).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Eraser tool: highlights itself, clears eraserSelected's opposite state and shows
                // the unblurred source as the base bitmap.
                eraserIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                blurIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                zoomIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                eraserLabel.setTextColor(getResources().getColor(R.color.mainColor));
                blurLabel.setTextColor(getResources().getColor(R.color.iconColor));
                zoomLabel.setTextColor(getResources().getColor(R.color.iconColor));
                eraserSelected = true;
                // Mode 0 is set by the eraser and blur tools, and mode 1 by the zoom tool.
                drawingView.mode = 0;
                drawingView.baseBitmap = sourceBitmap;
                drawingView.drawMatrix.getValues(drawingView.matrixValues);
                drawingView.applyBaseBitmap();
            }
        });
        findViewById(R.id.linearLayoutBlur).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                eraserIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                blurIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                zoomIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                eraserLabel.setTextColor(getResources().getColor(R.color.iconColor));
                blurLabel.setTextColor(getResources().getColor(R.color.mainColor));
                zoomLabel.setTextColor(getResources().getColor(R.color.iconColor));
                eraserSelected = false;
                drawingView.mode = 0;
                // Blur tool: shows the latest blurred copy, including any made by BlurTask while
                // the eraser was active.
                drawingView.baseBitmap = blurredBitmap;
                drawingView.drawMatrix.getValues(drawingView.matrixValues);
                drawingView.applyBaseBitmap();
            }
        });
        findViewById(R.id.linearLayoutReset).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Reset highlights the eraser icon but leaves eraserSelected and the base bitmap
                // unchanged.
                eraserIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                blurIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                zoomIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                eraserLabel.setTextColor(getResources().getColor(R.color.mainColor));
                blurLabel.setTextColor(getResources().getColor(R.color.iconColor));
                zoomLabel.setTextColor(getResources().getColor(R.color.iconColor));
                drawingView.reset();
                drawingView.shapeScale = 1.0f;
                drawingView.updateBrush();
                drawingView.redraw();
                try {
                    drawingView.strokePaint.setStrokeWidth(drawingView.brushSize * BlurView.strokeScale);
                } catch (Exception e) {
                }
            }
        });
        // Fit is handled by the listener shared with the colour-splash screen.
        findViewById(R.id.linearLayoutFit).setOnClickListener(new FitClickListener());
		        findViewById(R.id.linearLayoutZoom).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                drawingView.mode = 1;
                eraserIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                blurIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                zoomIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                eraserLabel.setTextColor(getResources().getColor(R.color.iconColor));
                blurLabel.setTextColor(getResources().getColor(R.color.iconColor));
                zoomLabel.setTextColor(getResources().getColor(R.color.mainColor));
            }
        });
	}

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BrushOverlay brushOverlay;
        int id = seekBar.getId();
        if(id == R.id.seekBarBlur){
            brushView.sizeMode = false;
            // Blur drags leave size mode and show the overlay at the current brush size.
            brushView.setShapeRadiusRatio(drawingView.brushSize);
            brushOverlay = brushView.overlay;
            // The overlay's alpha follows the blur bar's progress, so a stronger blur shows a more
            // opaque preview.
            int alpha = blurSeekBar.getProgress();
            brushOverlay.paint.setAlpha(alpha);
            brushView.invalidate();
            // Only the radius is stored here; the bitmap is not re-blurred while dragging. For
            // example, progress 9 gives radius 10.
            drawingView.blurRadius = progress + 1;
            try {
                drawingView.strokePaint.setStrokeWidth(drawingView.brushSize * BlurView.strokeScale);
            } catch (Exception e) {
            }
        } else
        if(id == R.id.seekBarSize){
            brushView.sizeMode = true;
            brushView.overlay.paint.setAlpha(255);
            // Brush size is (progress + 10) / shapeScale, so the smallest brush is 10 at scale 1.
            // For example, progress 30 at shapeScale 2 gives 20.
            brushView.setShapeRadiusRatio((sizeSeekBar.getProgress() + 10) / drawingView.shapeScale);
            brushView.invalidate();
            drawingView.brushSize = ((float) (sizeSeekBar.getProgress() + 10)) / drawingView.shapeScale;
            try {
                drawingView.strokePaint.setStrokeWidth(drawingView.brushSize * BlurView.strokeScale);
            } catch (Exception e) {
            }
        } else
        if(id == R.id.seekBarOffset){
                Bitmap bmpPreview = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        }
            return;
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        int id = seekBar.getId();
        if(id == R.id.seekBarBlur){
            // Captures the blur progress before the drag changes it.
            previousBlurProgress = blurSeekBar.getProgress();
        } else
        if(id == R.id.seekBarOffset){
            Bitmap bmpPreview = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        }

            return;
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
        int id = seekBar.getId();
        if(id == R.id.seekBarBlur){
            // Every release of the blur bar opens this warning. Cancel and Continue go to the two
            // listeners below, and the new radius is already stored in drawingView by then.
            final Dialog dialog = new Dialog(this, R.style.UploadDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_warning);
            dialog.setCancelable(true);
            dialog.show();
            TextView textViewContinue = dialog.findViewById(R.id.textViewContinue);
            dialog.findViewById(R.id.textViewCancel).setOnClickListener(new BlurProgressDialogListener(this, dialog));
            textViewContinue.setOnClickListener(new BlurRemoveBgClickListener(this, dialog, 0));
        }
    }

    /**
     * Static and given the activity explicitly so the ad callbacks can call it. It reads the
     * static drawingView, so it needs a created screen.
     */
    public static void finishWithResult(BlurActivity blurActivity){
        // The result goes back through the static BitmapHandover.bitmap, which keeps its previous bitmap when
        // resultBitmap is null.
        Bitmap resultBitmap = drawingView.resultBitmap;
        if (resultBitmap != null) {
            BitmapHandover.bitmap = resultBitmap;
        }
        Intent intent = new Intent(blurActivity, PhotoEditorActivity.class);
        intent.putExtra("MESSAGE", "done");
        // Only the extras reach the caller; the intent's target class is not launched.
        blurActivity.setResult(RESULT_OK, intent);
        blurActivity.finish();
    }

    /**
     * Loading is asynchronous, so interstitialAd stays null until onAdLoaded, and saves before
     * that finish without an ad.
     */
    public final void loadInterstitialAd(){
        AdRequest.Builder builder = new AdRequest.Builder();
        adRequest = new AdRequest(builder);
        InterstitialAd.load(this, getResources().getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback(){

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError){
                // A failed load leaves no ad, so the save button takes the direct finish path.
                BlurActivity.this.interstitialAd = null;
            }

            @Override
            public final void onAdLoaded(Object ad){
                BlurActivity.this.interstitialAd = (InterstitialAd) ad;
            }
        });
    }
}
