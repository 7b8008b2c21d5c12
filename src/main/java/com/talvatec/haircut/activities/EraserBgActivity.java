/*
 * Runs the background eraser screen: an editor view the user draws on with eraser, auto, lasso,
 * restore and zoom tools, plus undo, redo and save. onCreate wires views and seek-bar listeners,
 * sizes the canvas from the display, then after one second shows a background image and starts
 * BitmapPaddingTask behind a non-cancelable progress dialog. onClick routes each button by view
 * id: tool cases switch the editor mode, highlight the chosen icon and label, and show that tool's
 * option panel; undo and redo move editorView.currentIndex; save pads, crops, scales and
 * composites the result, then hands it to another screen through a static field chosen by the
 * openFrom extra and finishes. Static fields carry bitmaps and the target size between this screen
 * and others.
 */
package com.talvatec.haircut.activities;

import app.listeners.AdsInitListener;
import app.listeners.BitmapPaddingTask;
import app.listeners.DialogDismissListener;
import app.listeners.EraserAutoOffsetSeekBarListener;
import app.listeners.EraserBrushOffsetSeekBarListener;
import app.listeners.EraserLassoOffsetSeekBarListener;
import app.listeners.EraserRadiusSeekBarListener;
import app.listeners.EraserThresholdSeekBarListener;
import app.listeners.ImageTinter;
import app.listeners.TextTinter;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Path;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.talvatec.haircut.R;

import java.util.ArrayList;

import crash.CrashHandler;
import editor.EditorView;
import editor.ZoomTouchListener;
import config.AdsConfig;
import utils.BitmapUtils;

/**
 * Acts as its own View.OnClickListener, so one onClick method handles every click it is registered
 * for and tells them apart by view id.
 */
public class EraserBgActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener{

    public ImageView cutInButton;
    public ImageView cutOutButton;
    public EditorView editorView;
    public SeekBar extractOffsetBar;
    public SeekBar offsetBar;
    public SeekBar brushOffsetBar;
    public SeekBar sizeBar;
    public  AdView adView;
    public SeekBar thresholdBar;
    public TextView eraserLabel;
    public TextView autoLabel;
    public TextView lassoLabel;
    public TextView restoreLabel;
    public TextView zoomLabel;
    public ImageView eraserIcon;
    public ImageView autoIcon;
    public ImageView lassoIcon;
    public ImageView restoreIcon;
    public ImageView zoomIcon;

    public ImageView redoButton;
    public ImageView undoButton;
    public ImageView saveButton;
    public ImageView backButton;
    public ImageView backgroundCover;
    public LinearLayout autoLayout;
    public LinearLayout eraserLayout;
    public LinearLayout lassoCutLayout;
    public RelativeLayout mainLayout;
    public RelativeLayout loadingLayout;
    /**
     * Starts true, but onCreate sets it false before scheduling the delayed start-up. The delayed
     * runnable then loads tbg3 only if something sets it back to true within that second;
     * otherwise it loads tbg2, which is the image that matches backgroundIndex 1.
     */
    public boolean isReady = true;
    public Bitmap sourceBitmap;
    /**
     * Static, so the saved bitmap outlives this activity. Save replaces it after each step
     * (padding, cropping, scaling, compositing) before copying it to the target screen's field.
     */
    public static Bitmap resultBitmap;

    /**
     * canvasHeight and screenWidth give the size each background image is scaled to. onCreate sets
     * them to the display height minus 120 dp and the display width.
     */
    public int canvasHeight;
    public int screenWidth;
    /**
     * Position in the six-step background cycle, from 1 to 6. onCreate resets it to 1, and any
     * value outside that range makes the background click do nothing.
     */
    public static int backgroundIndex = 1;
    public static BitmapShader maskShader;
    /**
     * Read from the "openFrom" intent extra. Save compares it, ignoring case, with four keys to
     * pick which screen's static field receives the result.
     */
    public String openFrom;

    /**
     * Static and shared across instances. onDestroy recycles and clears it, but only once
     * editorView exists.
     */
    public static Bitmap cachedBitmap;
    /**
     * Set to false in the delayed start-up runnable, just before the import dialog is shown.
     */
    public  boolean isImporting = false;

    /**
     * The width and height the saved bitmap is scaled to. This class only reads them, so they must
     * already hold the intended size when save is pressed.
     */
    public static int targetWidth;
    public static int targetHeight;
    public ImageView spareImageView;


    public EraserBgActivity() {
    }

    /**
     * A click runs through three stages. The first switch handles back and the tool and background
     * buttons, and most cases return at once. The save check comes next, then a second switch for
     * undo, redo and the two cut buttons. The back case ends with break, not return, so it passes
     * the save check and reaches the second switch's default return.
     */
    @Override
    public void onClick(View v) {
        // This class never assigns editorView. While it is null, every button except back falls to
        // the else branch and only shows the import warning toast.
        if ((this.editorView != null) || v.getId() == R.id.btn_back)
        {
            switch (v.getId())
            {

                case R.id.relativeLayoutBackground:
                    // Cycle through the six checkerboard backgrounds
                    if (backgroundIndex == 1) {
                        backgroundIndex = 2;
                        this.backgroundCover.setImageBitmap(null);
                        backgroundCover.setImageBitmap(BitmapUtils.loadScaledBitmap(this, R.drawable.tbg1, this.screenWidth, this.canvasHeight));

                        BitmapUtils.releaseDrawable(R.drawable.tbg1, this);
                        return;
                    } else if (backgroundIndex == 2)
                    {

                        backgroundIndex = 3;
                        this.backgroundCover.setImageBitmap(null);

                        backgroundCover.setImageBitmap(BitmapUtils.loadScaledBitmap(this, R.drawable.tbg, this.screenWidth, this.canvasHeight));

                        BitmapUtils.releaseDrawable(R.drawable.tbg, this);
                        return;
                    } else if (backgroundIndex == 3)
                    {
                        backgroundIndex = 4;
                        this.backgroundCover.setImageBitmap(null);
                        backgroundCover.setImageBitmap(BitmapUtils.loadScaledBitmap(this, R.drawable.tbg3, this.screenWidth, this.canvasHeight));

                        BitmapUtils.releaseDrawable(R.drawable.tbg3, this);
                        return;

                    }
                    else if (backgroundIndex == 4) {
                        backgroundIndex = 5;
                        this.backgroundCover.setImageBitmap(null);

                        backgroundCover.setImageBitmap(BitmapUtils.loadScaledBitmap(this, R.drawable.tbg4, this.screenWidth, this.canvasHeight));

                        BitmapUtils.releaseDrawable(R.drawable.tbg4, this);
                        return;
                    } else if (backgroundIndex == 5)
                    {
                        backgroundIndex = 6;
                        this.backgroundCover.setImageBitmap(null);

                        backgroundCover.setImageBitmap(BitmapUtils.loadScaledBitmap(this, R.drawable.tbg5, this.screenWidth, this.canvasHeight));

                        BitmapUtils.releaseDrawable(R.drawable.tbg5, this);
                        return;


                    } else if (backgroundIndex == 6)
                    {
                        backgroundIndex = 1;
                        this.backgroundCover.setImageBitmap(null);

                        backgroundCover.setImageBitmap(BitmapUtils.loadScaledBitmap(this, R.drawable.tbg2, this.screenWidth, this.canvasHeight));

                        BitmapUtils.releaseDrawable(R.drawable.tbg2, this);
                        return;
                    }
                    // Reached only when backgroundIndex lies outside 1 to 6; nothing changes then.
                    return;
                // Every drawing-tool case follows one pattern: enable drawing, clear the touch
                // listener, set a mode number, invalidate, tint the chosen icon and label
                // mainColor and the rest iconColor, sync one offset bar, and show one panel.
                // Restore uses mode 4 and shares the eraser panel and brushOffsetBar.
                case R.id.relativeLayoutRestore:
                    // Clearing mainLayout's touch listener removes the ZoomTouchListener that the
                    // zoom case installs, so touches reach the editor again.
                    this.editorView.setDrawEnabled(true);
                    this.mainLayout.setOnTouchListener(null);
                    this.editorView.setMODE(4);
                    this.editorView.invalidate();

                    ImageTinter.tint(this, R.color.iconColor, this.autoIcon);
                    ImageTinter.tint(this, R.color.iconColor, this.eraserIcon);
                    ImageTinter.tint(this, R.color.iconColor, this.lassoIcon);
                    ImageTinter.tint(this, R.color.mainColor, this.restoreIcon);
                    ImageTinter.tint(this, R.color.iconColor, this.zoomIcon);


                    TextTinter.tint(this, R.color.iconColor, this.autoLabel);
                    TextTinter.tint(this, R.color.iconColor , this.eraserLabel);
                    TextTinter.tint(this, R.color.iconColor , this.lassoLabel);
                    TextTinter.tint(this, R.color.mainColor, this.restoreLabel);
                    TextTinter.tint(this, R.color.iconColor , this.zoomLabel);

                    // Seek-bar progress is the editor offset plus 150, so progress 150 means
                    // offset 0 and an offset of -30 shows as 120. The auto and lasso bars use the
                    // same mapping.
                    this.brushOffsetBar.setProgress(this.editorView.getOffset() + 150);

                    this.eraserLayout.setVisibility(View.VISIBLE);
                    this.autoLayout.setVisibility(View.GONE);
                    this.lassoCutLayout.setVisibility(View.GONE);

                    return;
                case R.id.btn_back:
                    onBackPressed();
                    break;
                // Eraser uses mode 1 with the same panel and bar as restore. Only the highlighted
                // icon and label and the mode number differ.
                case R.id.relativeLayoutEraser:
                    this.editorView.setDrawEnabled(true);
                    this.mainLayout.setOnTouchListener(null);
                    this.editorView.setMODE(1);
                    this.editorView.invalidate();

                    ImageTinter.tint(this, R.color.iconColor, this.autoIcon);
                    ImageTinter.tint(this, R.color.mainColor, this.eraserIcon);
                    ImageTinter.tint(this, R.color.iconColor , this.lassoIcon);
                    ImageTinter.tint(this, R.color.iconColor, this.restoreIcon);
                    ImageTinter.tint(this, R.color.iconColor , this.zoomIcon);


                    TextTinter.tint(this, R.color.iconColor , this.autoLabel);
                    TextTinter.tint(this, R.color.mainColor, this.eraserLabel);
                    TextTinter.tint(this, R.color.iconColor , this.lassoLabel);
                    TextTinter.tint(this, R.color.iconColor , this.restoreLabel);
                    TextTinter.tint(this, R.color.iconColor , this.zoomLabel);

                    this.brushOffsetBar.setProgress(this.editorView.getOffset() + 150);

                    this.eraserLayout.setVisibility(View.VISIBLE);
                    this.autoLayout.setVisibility(View.GONE);
                    this.lassoCutLayout.setVisibility(View.GONE);

                    return;
                // Lasso uses mode 3, shows lay_lasso_cut and syncs extractOffsetBar instead of the
                // brush bar.
                case R.id.relativeLayoutLasso:
                    this.editorView.setDrawEnabled(true);
                    this.mainLayout.setOnTouchListener(null);
                    this.editorView.setMODE(3);
                    this.editorView.invalidate();

                    ImageTinter.tint(this, R.color.iconColor, this.autoIcon);
                    ImageTinter.tint(this, R.color.iconColor, this.eraserIcon);
                    ImageTinter.tint(this, R.color.mainColor , this.lassoIcon);
                    ImageTinter.tint(this, R.color.iconColor, this.restoreIcon);
                    ImageTinter.tint(this, R.color.iconColor , this.zoomIcon);


                    TextTinter.tint(this, R.color.iconColor , this.autoLabel);
                    TextTinter.tint(this, R.color.iconColor , this.eraserLabel);
                    TextTinter.tint(this, R.color.mainColor, this.lassoLabel);
                    TextTinter.tint(this, R.color.iconColor , this.restoreLabel);
                    TextTinter.tint(this, R.color.iconColor , this.zoomLabel);

                    this.extractOffsetBar.setProgress(this.editorView.getOffset() + 150);

                    this.eraserLayout.setVisibility(View.GONE);
                    this.autoLayout.setVisibility(View.GONE);
                    this.lassoCutLayout.setVisibility(View.VISIBLE);
                    return;

                // Auto uses mode 2, shows linearLayoutAuto and syncs offsetBar.
                case R.id.relativeLayoutAuto:
                    this.editorView.setDrawEnabled(true);
                    this.mainLayout.setOnTouchListener(null);
                    this.editorView.setMODE(2);
                    this.editorView.invalidate();

                    ImageTinter.tint(this, R.color.mainColor, this.autoIcon);
                    ImageTinter.tint(this, R.color.iconColor, this.eraserIcon);
                    ImageTinter.tint(this, R.color.iconColor , this.lassoIcon);
                    ImageTinter.tint(this, R.color.iconColor, this.restoreIcon);
                    ImageTinter.tint(this, R.color.iconColor , this.zoomIcon);


                    TextTinter.tint(this, R.color.mainColor, this.autoLabel);
                    TextTinter.tint(this, R.color.iconColor , this.eraserLabel);
                    TextTinter.tint(this, R.color.iconColor , this.lassoLabel);
                    TextTinter.tint(this, R.color.iconColor , this.restoreLabel);
                    TextTinter.tint(this, R.color.iconColor , this.zoomLabel);

                    this.offsetBar.setProgress(this.editorView.getOffset() + 150);

                    this.eraserLayout.setVisibility(View.GONE);
                    this.autoLayout.setVisibility(View.VISIBLE);
                    this.lassoCutLayout.setVisibility(View.GONE);
                    return;

                // Zoom turns drawing off and hands mainLayout's touches to a new
                // ZoomTouchListener. It uses mode 0, hides all three panels and syncs no offset
                // bar.
                case R.id.relativeLayoutZoom:
                    this.editorView.setDrawEnabled(false);

                    this.mainLayout.setOnTouchListener(new ZoomTouchListener());
                    this.editorView.setMODE(0);
                    this.editorView.invalidate();

                    ImageTinter.tint(this, R.color.iconColor, this.autoIcon);
                    ImageTinter.tint(this, R.color.iconColor, this.eraserIcon);
                    ImageTinter.tint(this, R.color.iconColor , this.lassoIcon);
                    ImageTinter.tint(this, R.color.iconColor, this.restoreIcon);
                    ImageTinter.tint(this, R.color.mainColor, this.zoomIcon);


                    TextTinter.tint(this, R.color.iconColor , this.autoLabel);
                    TextTinter.tint(this, R.color.iconColor , this.eraserLabel);
                    TextTinter.tint(this, R.color.iconColor , this.lassoLabel);
                    TextTinter.tint(this, R.color.iconColor , this.restoreLabel);
                    TextTinter.tint(this, R.color.mainColor, this.zoomLabel);

                    this.eraserLayout.setVisibility(View.GONE);
                    this.autoLayout.setVisibility(View.GONE);
                    this.lassoCutLayout.setVisibility(View.GONE);
                    return;
            }
            //Save image
            if(v.getId() == R.id.save_image_btn)
            {
                    // Save starts from the editor's final bitmap. A null result finishes without
                    // calling setResult, so the caller gets Android's default canceled result.
                    resultBitmap = this.editorView.getFinalBitmap();

                if(resultBitmap != null){
                    try {
                        // padding is dpToPx of 26 + 16 = 42 dp. The bitmap is padded to the target
                        // size plus that margin on every side, and the same margin is then cropped
                        // off. For example, if padding comes to 84 px and the target is 500×800,
                        // padBitmap is asked for 668×968, and the crop starting at (84, 84) takes
                        // the padded width and height minus 168 each.
                        int padding = BitmapUtils.dpToPx(this, (26+16));

                        Bitmap padded = BitmapUtils.padBitmap(resultBitmap, targetWidth+padding+padding, targetHeight+padding+padding);

                        resultBitmap = padded;

                        // Crop the padding back off
                        Bitmap cropped = Bitmap.createBitmap(resultBitmap, padding, padding,
                                resultBitmap.getWidth() - padding * 2,
                                resultBitmap.getHeight() - padding * 2);

                        resultBitmap = cropped;

                        // Final scaling
                        resultBitmap = Bitmap.createScaledBitmap(resultBitmap, targetWidth, targetHeight, true);

                        // composite gets sourceBitmap first and the scaled editor result second.
                        // What it returns is the bitmap handed to the other screen.
                        resultBitmap = BitmapUtils.composite(sourceBitmap, resultBitmap);

                        // Only these four keys are matched. Any other openFrom value still sets
                        // RESULT_OK and finishes, but stores the bitmap in no other screen's
                        // field.
                        if(openFrom.equalsIgnoreCase("openFromRemoveBg")){
                            RemoveBgActivity.resultBitmap = resultBitmap;
                        }
                        else if(openFrom.equalsIgnoreCase("openFromDrip")){
                            DripActivity.eraserBitmap = resultBitmap;
                        }
                        else if(openFrom.equalsIgnoreCase("openFromNeon")){
                            NeonActivity.resultBitmap = resultBitmap;
                        }
                        else if(openFrom.equalsIgnoreCase("openFromArt")){
                            PortraitActivity.resultBitmap = resultBitmap;
                        }

                        setResult(RESULT_OK);
                        finish();
                    }catch (OutOfMemoryError e){
                        e.printStackTrace();
                        Toast.makeText(this, getResources().getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    finish();
                }
            }


            switch (v.getId()) {
                // Undo shows loadingLayout, then a worker thread posts the editor change to the UI
                // thread, sleeps 500 ms and posts the hide, so the overlay stays up for about half
                // a second. The editor fields are touched only inside runOnUiThread, because views
                // must be changed on the UI thread.
                case R.id.imageViewUndo:
                    loadingLayout.setVisibility(View.VISIBLE);


                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        editorView.isLocked = false;
                                      // The view is reset to baseBitmap before the index check, so
                                      // this happens even when currentIndex is already -1 and
                                      // nothing is undone.
                                      editorView.setImageBitmap(editorView.baseBitmap);
                                        int  curidx = editorView.currentIndex;
                                        ArrayList<Path> allPaths = editorView.paths;
                                        Log.i("testings","Performing UNDO Curindx "+curidx+"  "+allPaths.size());
                                        // After the decrement, the undo count is currentIndex + 1
                                        // and the redo count is sizes.size() minus that. For
                                        // example, with three entries in sizes and currentIndex 2,
                                        // undo leaves index 1, undo count 2 and redo count 1. Two
                                        // more undos reach -1, where updateUndoCount(0, true) is
                                        // followed by updateUndoCount(0, false).
                                        if (editorView.currentIndex >= 0)
                                        {


                                            editorView.currentIndex--;
                                            editorView.refresh();
                                            Log.i("testings"," Curindx "+ editorView.currentIndex+"  "+allPaths.size());

                                            if (editorView.callback != null) {
                                                editorView.callback.updateUndoCount(editorView.currentIndex + 1, true);
                                                editorView.callback.updateRedoCount(editorView.sizes.size() - (editorView.currentIndex + 1), true);
                                            }
                                            if (editorView.currentIndex < 0)
                                            {
                                                if (editorView.callback != null)
                                                {
                                                    editorView.callback.updateUndoCount(editorView.currentIndex + 1, false);
                                                }
                                            }
                                        }
                                    }
                                });
                                Thread.sleep(500);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            loadingLayout.post(() -> loadingLayout.setVisibility(View.GONE));
                        }

                    }).start();
                    return;
                // Redo mirrors undo, but checks the bound first. It does nothing unless
                // currentIndex + 1 is below paths.size(), and only then resets the view to
                // baseBitmap.
                case R.id.imageViewRedo:
                    loadingLayout.setVisibility(View.VISIBLE);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        editorView.isLocked = false;
                                        ArrayList<Path> allPaths = editorView.paths;
                                        Log.i("testings",(editorView.currentIndex + 1 >= allPaths.size())+" Curindx "+editorView.currentIndex+" "+allPaths.size());
                                        // Example: with three paths and index 1, redo moves to
                                        // index 2 and reports undo count 3 and redo count
                                        // sizes.size() minus 3. Because index + 1 now equals
                                        // paths.size(), updateRedoCount is called a second time
                                        // with false.
                                        if (editorView.currentIndex + 1 < editorView.paths.size())
                                        {
                                            editorView.setImageBitmap(editorView.baseBitmap);

                                            editorView.currentIndex++;
                                            editorView.refresh();

                                            if (editorView.callback != null) {
                                                editorView.callback.updateUndoCount(editorView.currentIndex + 1, true);
                                                editorView.callback.updateRedoCount(editorView.sizes.size() - (editorView.currentIndex + 1), true);
                                            }
                                            if (editorView.currentIndex + 1 >= editorView.paths.size())
                                            {
                                                if (editorView.callback != null)
                                                {
                                                    editorView.callback.updateRedoCount(editorView.sizes.size() - (editorView.currentIndex + 1), false);
                                                }
                                            }
                                        }
                                    }
                                });
                                Thread.sleep(500);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            loadingLayout.post(() -> loadingLayout.setVisibility(View.GONE));
                        }
                    }).start();
                    return;
                // The two cut buttons pass true or false to setCutInside and stop any running
                // animation on both buttons.
                case R.id.imageViewCutInSide:
                    this.editorView.setCutInside(true);
                    this.cutInButton.clearAnimation();
                    this.cutOutButton.clearAnimation();
                    return;
                case R.id.imageViewCutOutSide:
                    this.editorView.setCutInside(false);
                    this.cutInButton.clearAnimation();
                    this.cutOutButton.clearAnimation();
                    return;
                default:
                    return;
            }

        }

        else
            Toast.makeText(EraserBgActivity.this, getResources().getString(R.string.import_img_warning), Toast.LENGTH_SHORT).show();

    }

    /**
     * Builds the screen in order: window flags and layout, crash handler, openFrom, ads, view
     * lookups and listeners, display sizing, then the import started one second later.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; Android throws if it comes
        // after.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_eraser_bg);

        // Set custom crash handler
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        openFrom = getIntent().getStringExtra("openFrom");

        MobileAds.initialize(this, new AdsInitListener());

        adView = findViewById(R.id.adView);

        // The banner is shown and requested only for non-premium users; for premium users it is
        // hidden and no ad is requested. MobileAds.initialize runs either way.
        if (!AdsConfig.isPremium)
        {
            adView.setVisibility(View.VISIBLE);

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        }
        else
        {
            adView.setVisibility(View.GONE);
        }

        //Load animations
        AnimationUtils.loadAnimation(this.getApplicationContext() , R.anim.anim_slide_up);
        AnimationUtils.loadAnimation(this.getApplicationContext() , R.anim.anim_slide_down);
        AnimationUtils.loadAnimation(this.getApplicationContext() , R.anim.anim_scale_anim);

        eraserLabel      = findViewById(R.id.textViewEraser);
        autoLabel      = findViewById(R.id.textViewAuto);
        lassoLabel      = findViewById(R.id.textViewLasso);
        restoreLabel      = findViewById(R.id.textViewRestore);
        zoomLabel      = findViewById(R.id.textViewZoom);

        eraserIcon      = findViewById(R.id.imageViewEraser);
        autoIcon      = findViewById(R.id.imageViewAuto);
        lassoIcon      = findViewById(R.id.imageViewLasso);
        restoreIcon      = findViewById(R.id.imageViewRestore);
        zoomIcon      = findViewById(R.id.imageViewZoom);

        loadingLayout = findViewById(R.id.relative_layout_loading);
        mainLayout = findViewById(R.id.main_rel);
        autoLayout = findViewById(R.id.linearLayoutAuto);
        eraserLayout = findViewById(R.id.linearLayoutEraser);
        lassoCutLayout  = findViewById(R.id.lay_lasso_cut);
        this.cutInButton = findViewById(R.id.imageViewCutInSide);
        this.cutOutButton = findViewById(R.id.imageViewCutOutSide);
        this.undoButton = findViewById(R.id.imageViewUndo);
        this.redoButton = findViewById(R.id.imageViewRedo);
        this.backButton = findViewById(R.id.btn_back);
        this.saveButton = findViewById(R.id.save_image_btn);

        this.backgroundCover = findViewById(R.id.imageViewBackgroundCover);



        backButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        // Undo and redo start disabled, and nothing in this class enables them.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        saveButton.setOnClickListener(this);
        cutInButton.setOnClickListener(this);
        cutOutButton.setOnClickListener(this);


        brushOffsetBar = findViewById(R.id.seekBarBrushOffset);
        offsetBar = findViewById(R.id.seekBarOffset);
        extractOffsetBar = findViewById(R.id.seekBarExtractOffset);

        // The three offset bars match the three panels: the brush bar serves eraser and restore,
        // the offset bar serves auto, and the extract bar serves lasso.
        brushOffsetBar.setOnSeekBarChangeListener(new EraserBrushOffsetSeekBarListener(this));
        offsetBar.setOnSeekBarChangeListener(new EraserAutoOffsetSeekBarListener(this));
        extractOffsetBar.setOnSeekBarChangeListener(new EraserLassoOffsetSeekBarListener(this));



        sizeBar = findViewById(R.id.seekBarSize);
        sizeBar.setOnSeekBarChangeListener(new EraserRadiusSeekBarListener(this));

        thresholdBar = findViewById(R.id.seekBarThreshold);
        thresholdBar.setOnSeekBarChangeListener(new EraserThresholdSeekBarListener(this));

        // Read by the delayed runnable below to choose the first background image.
        isReady = false;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        // Example: on a 1080×2340 display where dpToPx(120) gives 360, canvasHeight is 1980 and
        // screenWidth is 1080.
        canvasHeight = screenHeight - BitmapUtils.dpToPx(this,120);
        backgroundIndex  = 1;
        // Runs 1000 ms later on mainLayout's message queue. It returns at once if the activity is
        // finishing, so a closing screen never shows the dialog.
        mainLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                if (isReady)
                {
                    backgroundCover.setImageBitmap(BitmapUtils.loadScaledBitmap(EraserBgActivity.this, R.drawable.tbg3, screenWidth, canvasHeight));
                    BitmapUtils.releaseDrawable(R.drawable.tbg3, EraserBgActivity.this);
                }
                else {
                    backgroundCover.setImageBitmap(BitmapUtils.loadScaledBitmap(EraserBgActivity.this, R.drawable.tbg2, screenWidth, canvasHeight));
                    BitmapUtils.releaseDrawable(R.drawable.tbg2, EraserBgActivity.this);
                }

                isImporting = false;
                // The dialog is non-cancelable, so back cannot dismiss it while BitmapPaddingTask
                // runs on its own thread holding the dialog. DialogDismissListener is attached
                // after that thread starts.
                final ProgressDialog dialog = ProgressDialog.show(EraserBgActivity.this, "", getResources().getString(R.string.importing_image), true);
                dialog.setCancelable(false);
                new Thread(new BitmapPaddingTask(EraserBgActivity.this, dialog)).start();

                dialog.setOnDismissListener(new DialogDismissListener(EraserBgActivity.this));
            }
        }, 1000);


    }



    /**
     * Recycles the imported copy; before the import, cachedBitmap is still the caller's picture.
     */
    @Override
    public final void onDestroy() {
        // Checking editorView keeps the bitmap intact while the import has not yet produced an
        // editor.
        if (cachedBitmap != null && editorView != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }

        // The NullPointerException catch covers the case where editorView is still null. The
        // dialog is dismissed only when the activity is destroyed without finishing, such as on a
        // configuration change.
        try {
            if (!isFinishing()) {
               if(editorView.progressDialog != null)
                if (editorView.progressDialog.isShowing()) {
                    editorView.progressDialog.dismiss();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called last, after the cached bitmap and the dialog have been handled.
        super.onDestroy();
    }}
