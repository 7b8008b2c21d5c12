/*
 * Runs the photo editor: onCreate wires the tool buttons, loads the starting picture, and fits it
 * in the view. The picture comes either from BitmapHandover or from a file path decoded at reduced
 * size. Tools pass pictures around through the shared static BitmapHandover.bitmap:
 * getEditedBitmap snapshots the filtered picture, the splash and blur screens take and return it
 * that way, and onActivityResult reloads it when a screen answers with MESSAGE=done. The filter,
 * adjust and sticker tools open panels in place, Done bakes the filter result into the source, and
 * savePhoto draws the stickers onto the snapshot and writes a JPEG. Non-premium sessions also load
 * an interstitial ad.
 */
package com.talvatec.haircut.activities;

import com.google.android.gms.ads.LoadAdError;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapters.FilterAdapter;
import app.adapters.FilterGroup;
import app.ads.AdManager;
import app.effect.EffectFilters;
import app.keyboard.KeyboardHeightProvider;
import app.listeners.AdsInitPhotoEditorListener;
import app.listeners.BasePermissionActivity;
import app.listeners.BitmapHolderCallback;
import app.listeners.ExitConfirmClickListener;
import app.listeners.KeyboardHeightListener;
import app.listeners.PhotoEditorAdClickListener;
import app.listeners.PhotoEditorBackClickListener;
import app.listeners.PhotoEditorDismissClickListener;
import app.listeners.PhotoEditorFilterBlendListener;
import app.listeners.PhotoEditorFitRunnable;
import app.listeners.PhotoEditorIntensityListener;
import app.listeners.PhotoEditorSlideClickListener;
import app.listeners.PhotoEditorStickerAlphaListener;
import app.listeners.PhotoEditorStickerListener;
import app.listeners.StickerPagerAdapter;
import app.listeners.PhotoEditorTouchListener;
import app.ratio.RatioFragment;
import app.ratio.TextEditorFragment;
import app.stickers.Sticker;
import app.views.FilterView;
import app.views.TextSticker;
import callbacks.FilterListener;
import config.AdsConfig;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import model.TextStickerData;
import unnamed.StorageUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.talvatec.haircut.Editor.PhotoEditorView;
import com.talvatec.haircut.R;
import com.talvatec.haircut.utils.BitmapHandover;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The photo editor. Home opens it with a file path (SELECTED_PHOTOS), the tool screens with
 * MESSAGE=done and their result in BitmapHandover.bitmap.
 */
public class PhotoEditorActivity extends BasePermissionActivity implements FilterListener, View.OnClickListener, RatioFragment.EditorHost {
    public static int requestCode;
    public static int selectedPosition;
    // The editor view, under the names its helpers use.
    public PhotoEditorView photoEditorView;
    public PhotoEditorView glImageView;
    public PhotoEditorView photoEditor;
    public FilterView filterView;
    public View editorLayout;
    public View loadingView;
    public View bottomPanel;
    public View hiddenPanel;
    public View filterPanel;
    public View adjustPanel;
    public RecyclerView filterRecycler;
    public RecyclerView adjustRecycler;
    public SeekBar intensitySeekBar;
    public SeekBar adjustSeekBar;
    public FilterGroup filterGroup;
    // 15 while the filter tool is open.
    public int currentMode;
    public int editMode;
    public int resultCode;
    /**
     * Null until an interstitial has loaded, and again after a failed load; premium sessions never
     * set it.
     */
    public AdManager adManager;
    public View stickerPanel;
    public TextEditorFragment textEditorFragment;
    public KeyboardHeightProvider keyboardHeightProvider;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_photo_editor);
        if (!AdsConfig.isPremium) {
            MobileAds.initialize(this, new AdsInitPhotoEditorListener());
            loadInterstitialAd();
        }
        editorLayout = findViewById(R.id.editorLayout);
        loadingView = findViewById(R.id.loadingView);
        photoEditorView = findViewById(R.id.photoEditorView);
        glImageView = photoEditorView;
        photoEditor = photoEditorView;
        filterView = photoEditorView.filterView;
        bottomPanel = findViewById(R.id.bottomPanel);
        hiddenPanel = findViewById(R.id.hiddenPanel);
        filterPanel = findViewById(R.id.filterPanel);
        adjustPanel = findViewById(R.id.adjustPanel);
        filterRecycler = findViewById(R.id.recyclerViewFilter);
        filterRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adjustRecycler = findViewById(R.id.recyclerViewAdjust);
        adjustRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        intensitySeekBar = findViewById(R.id.seekbarIntensity);
        intensitySeekBar.setOnSeekBarChangeListener(new PhotoEditorIntensityListener(this));
        adjustSeekBar = findViewById(R.id.seekbarAdjust);
        adjustSeekBar.setOnSeekBarChangeListener(new PhotoEditorFilterBlendListener(this));
        findViewById(R.id.imageViewBack).setOnClickListener(new PhotoEditorBackClickListener(this));
        findViewById(R.id.imageViewCompare).setOnTouchListener(new PhotoEditorTouchListener(this));
        findViewById(R.id.imageViewSave).setOnClickListener(new PhotoEditorAdClickListener(this));
        findViewById(R.id.toolFilter).setOnClickListener(this);
        findViewById(R.id.toolAdjust).setOnClickListener(this);
        findViewById(R.id.toolRatio).setOnClickListener(this);
        findViewById(R.id.imageViewDone).setOnClickListener(this);
        stickerPanel = findViewById(R.id.stickerPanel);
        ((ViewPager) findViewById(R.id.stickerViewPager)).setAdapter(new StickerPagerAdapter(this));
        ((SeekBar) findViewById(R.id.seekbarStickerAlpha)).setOnSeekBarChangeListener(new PhotoEditorStickerAlphaListener(this));
        findViewById(R.id.toolSticker).setOnClickListener(this);
        findViewById(R.id.toolText).setOnClickListener(this);
        photoEditorView.setStickerEventListener(new PhotoEditorStickerListener(this));
        // The provider started here is closed in onDestroy before the activity is torn down.
        keyboardHeightProvider = new KeyboardHeightProvider(this, new KeyboardHeightListener(this));
        keyboardHeightProvider.start();
        findViewById(R.id.toolSplash).setOnClickListener(this);
        findViewById(R.id.toolBlur).setOnClickListener(this);

        Bitmap bitmap;
        // MESSAGE=done means a tool screen opened the editor and left its picture in
        // BitmapHandover.bitmap; otherwise SELECTED_PHOTOS must name a readable image file.
        if ("done".equals(getIntent().getStringExtra("MESSAGE"))) {
            bitmap = BitmapHandover.bitmap;
        } else {
            String path = getIntent().getStringExtra("SELECTED_PHOTOS");
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This first pass only fills outWidth and outHeight; no pixels are allocated.
            BitmapFactory.decodeFile(path, options);
            // Large photos are read at a lower sample size, to about 1500 pixels at most.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1500);
            // For example, a 4000 by 3000 photo gives 4000 / 1500 = 2 and is read at 2000 by 1500,
            // while anything up to 2999 pixels on its long side gives 1 and is read at full size.
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        photoEditorView.setImageSource(bitmap);
        updateEditor();
    }

    // A tool screen hands its picture to the editor (BitmapHandover.bitmap, MESSAGE=done) and closes.
    public static void open(Activity tool, Bitmap picture) {
        // The picture is stored before the editor starts, so the editor's onCreate finds it; the
        // tool then finishes and leaves the editor on top.
        BitmapHandover.bitmap = picture;
        tool.startActivity(new Intent(tool, PhotoEditorActivity.class).putExtra("MESSAGE", "done"));
        tool.finish();
    }

    // Fits the photo to the editor area once it is laid out.
    public void updateEditor() {
        showProgress(true);
        // post queues the fit after the pending layout pass, so the editor area has its measured
        // size when PhotoEditorFitRunnable runs.
        editorLayout.post(new PhotoEditorFitRunnable(this));
    }

    public void showProgress(boolean show) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        // The view starts one full own height below its place and slides up into it over 300 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    // The photo as the GL view shows it, filter included.
    public Bitmap getEditedBitmap() {
        // A one-element array lets the callback hand its bitmap out. The method returns whatever
        // the callback stored by the time saveFilter returns, or null if it stored nothing.
        Bitmap[] bitmaps = new Bitmap[1];
        photoEditorView.saveFilter(new BitmapHolderCallback(bitmaps));
        return bitmaps[0];
    }

    // The filter and adjust tools open their panel over the tool bar; Done keeps the result.
    @Override
    public void onClick(View view) {
        // Ratio frames the photo in its own dialog, which hands the framed photo back.
        if (view.getId() == R.id.toolRatio) {
            RatioFragment ratioFragment = new RatioFragment();
            ratioFragment.host = this;
            ratioFragment.originalBitmap = getEditedBitmap();
            // The backdrop: the photo at the strongest blur the platform allows.
            ratioFragment.blurredBitmap = BlurActivity.blurBitmap(this, ratioFragment.originalBitmap, 25);
            ratioFragment.show(getSupportFragmentManager(), "RatioFragment");
            return;
        }
        // Splash and Blur edit the current picture, handed over in BitmapHandover.bitmap, and return it the same way.
        if (view.getId() == R.id.toolSplash || view.getId() == R.id.toolBlur) {
            BitmapHandover.bitmap = getEditedBitmap();
            Class<?> screen = view.getId() == R.id.toolSplash ? SplashActivity.class : BlurActivity.class;
            // Request code 11 marks Splash and 12 marks Blur; the result path does not read them.
            startActivityForResult(new Intent(this, screen), view.getId() == R.id.toolSplash ? 11 : 12);
            return;
        }
        if (view.getId() == R.id.imageViewDone) {
            // Done makes the filtered snapshot the new source, so the filter is baked in and later
            // filters start from it; the mode returns to 0 and the tool bar comes back.
            photoEditorView.setImageSource(getEditedBitmap());
            currentMode = 0;
            hiddenPanel.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.VISIBLE);
            return;
        }
        // The text tool opens the text editor; Save puts the text on the photo.
        if (view.getId() == R.id.toolText) {
            TextEditorFragment fragment = new TextEditorFragment();
            fragment.show(getSupportFragmentManager(), "TextFragment");
            textEditorFragment = fragment;
            // Cancel does nothing; each onSave adds a new TextSticker built from the returned data
            // rather than changing an existing one.
            fragment.callback = new TextEditorFragment.EditCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onSave(TextStickerData data) {
                    photoEditorView.addSticker(new TextSticker(PhotoEditorActivity.this, data));
                }
            };
            return;
        }
        if (view.getId() == R.id.toolSticker) {
            // The sticker panel replaces whichever of the filter and adjust panels was open, then
            // slides in like the others.
            filterPanel.setVisibility(View.GONE);
            adjustPanel.setVisibility(View.GONE);
            stickerPanel.setVisibility(View.VISIBLE);
            new PhotoEditorSlideClickListener(this).onClick(view);
            return;
        }
        // Any other id reaching this point is treated as filter or adjust: toolFilter shows the
        // filter panel, and every other id shows the adjust panel.
        stickerPanel.setVisibility(View.GONE);
        boolean filter = view.getId() == R.id.toolFilter;
        filterPanel.setVisibility(filter ? View.VISIBLE : View.GONE);
        adjustPanel.setVisibility(filter ? View.GONE : View.VISIBLE);
        if (filter) {
            currentMode = 15;
            // Previews are built from a 120 by 120 centre-cropped thumbnail of the current
            // snapshot, not from the full picture.
            Bitmap thumbnail = ThumbnailUtils.extractThumbnail(getEditedBitmap(), 120, 120);
            filterRecycler.setAdapter(new FilterAdapter(EffectFilters.applyFilters(thumbnail), this, this, Arrays.asList(EffectFilters.overlays)));
        } else {
            // Opening adjust always starts over: a fresh FilterGroup, its configuration applied to
            // the view, and the blend seek bar set to the middle, for example 50 when the maximum
            // is 100.
            filterGroup = new FilterGroup(this);
            adjustRecycler.setAdapter(filterGroup);
            filterView.setFilterEffect(filterGroup.getConfig());
            adjustSeekBar.setProgress(adjustSeekBar.getMax() / 2);
        }
        new PhotoEditorSlideClickListener(this).onClick(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with MESSAGE=done in the reply reloads BitmapHandover.bitmap, whatever
        // the request code; a cancelled tool leaves the picture as it was.
        if (resultCode == RESULT_OK && data != null && "done".equals(data.getStringExtra("MESSAGE"))) {
            photoEditorView.setImageSource(BitmapHandover.bitmap);
            updateEditor();
        }
    }

    @Override
    protected void onDestroy() {
        keyboardHeightProvider.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the editor directly: super is not called, and leaving goes through the
        // exit dialog's confirm button.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit_editor);
        dialog.findViewById(R.id.textViewExit).setOnClickListener(new ExitConfirmClickListener(this, dialog));
        dialog.findViewById(R.id.textViewCancel).setOnClickListener(new PhotoEditorDismissClickListener(dialog));
        dialog.show();
    }

    // The save step: writes the edited photo into the photo folder.
    public void savePhoto() {
        // The file name carries the current time in milliseconds, so successive saves get distinct
        // names.
        File file = new File(StorageUtils.getPhotoDirectory(this), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The stickers and texts are drawn in the view's coordinates; the photo's own are the
            // inverse of the view's image matrix.
            Bitmap picture = getEditedBitmap().copy(Bitmap.Config.ARGB_8888, true);
            // Canvas needs a mutable bitmap, hence the ARGB_8888 copy of the snapshot.
            Canvas canvas = new Canvas(picture);
            Matrix toPicture = new Matrix();
            photoEditorView.sourceView.getImageMatrix().invert(toPicture);
            // With the inverse matrix applied, a sticker lands on the matching photo pixel. For
            // example, if the view shows the photo at half scale, a sticker 100 view pixels from
            // the image origin is drawn 200 pixels into the photo.
            canvas.concat(toPicture);
            for (Sticker sticker : photoEditorView.getStickers()) {
                // Hidden stickers are left out of the saved file.
                if (sticker.visible) {
                    sticker.draw(canvas);
                }
            }
            // JPEG at quality 95. Any failure along the way, including opening the file, ends in
            // the failure toast and a printed stack trace.
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
            Toast.makeText(this, getString(R.string.editor_saved, file.getParent()), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.editor_save_failed, Toast.LENGTH_SHORT).show();
        }
    }

    // Loads the interstitial the next save shows first.
    public void loadInterstitialAd() {
        InterstitialAd.load(this, getString(R.string.interstitial), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failed load clears adManager, so an earlier ad is not kept.
                adManager = null;
            }

            @Override
            public void onAdLoaded(Object ad) {
                adManager = new AdManager((InterstitialAd) ad);
            }
        });
    }
}
