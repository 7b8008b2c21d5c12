/*
 * Shows a person cut out of the static currentResult photo over a chosen art background, and lets
 * the user erase the cut-out or save the result. onCreate fills the horizontal art list with
 * twenty asset names and shows the first style. It then posts startSegmentation, which sends the
 * photo to HMS ML Kit image segmentation; the success and failure listeners are each built with
 * this activity. The eraser gets foregroundBitmap through EraserBgActivity.cachedBitmap and
 * returns its edit in the static resultBitmap, which onActivityResult picks up under request code
 * 1024. Saving renders the art frame's views into a bitmap and passes it to the photo editor.
 */
package com.talvatec.haircut.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.talvatec.haircut.R;

import app.adapters.ArtAdapter;
import app.dialog.IntLists;
import app.listeners.PortraitFailureListener;
import app.listeners.PortraitInitListener;
import app.listeners.PortraitSegmentationSuccessListener;
import base.BaseActivity;
import config.AdsConfig;
import pb.StyleSelectionListener;
import utils.BitmapUtils;

/**
 * The portrait screen: the person cut out of currentResult, on an art style.
 * resultBitmap is where the eraser hands back the edited cut-out.
 */
public class PortraitActivity extends BaseActivity implements StyleSelectionListener {
    /**
     * Static, so it can be set without an Intent; startSegmentation reads it as the input photo.
     */
    public static Bitmap currentResult;
    /**
     * onActivityResult takes this only when the eraser returns RESULT_OK for request 1024 and the
     * field is non-null.
     */
    public static Bitmap resultBitmap;
    /**
     * The photo the current segmentation frame is built from; it is set again each time
     * startSegmentation runs.
     */
    public static Bitmap sourceBitmap;
    /**
     * The cut-out shown in previewImage, handed to the eraser and replaced by its result.
     */
    public Bitmap foregroundBitmap;
    public ImageView previewImage;
    public ImageView artImage;
    public View loadingView;
    public View artLayout;
    public ArtAdapter artAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portrait);
        MobileAds.initialize(this, new PortraitInitListener());

        previewImage = findViewById(R.id.imageViewPortrait);
        artImage = findViewById(R.id.imageViewArt);
        loadingView = findViewById(R.id.relative_layout_loading);
        artLayout = findViewById(R.id.frameLayoutArt);

        // One entry per assets/art/<name>.webp; IntLists.groupA holds the locked indices.
        artAdapter = new ArtAdapter(this);
        artAdapter.listener = this;
        // Names run from art_1 to art_20, so list index i maps to art/art_(i+1).webp; for example,
        // index 0 is art_1.
        for (int i = 1; i <= 20; i++) {
            artAdapter.items.add("art_" + i);
        }
        RecyclerView artRecycler = findViewById(R.id.recyclerViewArt);
        artRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        artRecycler.setAdapter(artAdapter);
        // Shows style 0 at once; if index 0 is locked in IntLists.groupA for a non-premium user,
        // this opens the subscription screen instead.
        onStyleSelected(0);

        // Deferred through the view's message queue, so the segmentation request is made after
        // onCreate returns rather than during it.
        previewImage.post(new Runnable() {
            @Override
            public void run() {
                startSegmentation(PortraitActivity.this);
            }
        });

        findViewById(R.id.linearLayoutEraser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bitmap is passed through a static field rather than the Intent; the openFrom
                // extra marks this screen as the caller.
                EraserBgActivity.cachedBitmap = foregroundBitmap;
                Intent intent = new Intent(PortraitActivity.this, EraserBgActivity.class);
                intent.putExtra("openFrom", "openFromArt");
                // Request code 1024 is what onActivityResult checks before it takes resultBitmap.
                startActivityForResult(intent, 1024);
            }
        });

        findViewById(R.id.imageViewSavePortrait).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures artLayout as laid out (the art and the cut-out) at the frame's pixel
                // size; if the frame has zero width or height, createBitmap throws.
                Bitmap bitmap = Bitmap.createBitmap(artLayout.getWidth(), artLayout.getHeight(), Bitmap.Config.ARGB_8888);
                artLayout.draw(new Canvas(bitmap));
                PhotoEditorActivity.open(PortraitActivity.this, bitmap);
            }
        });
    }

    /** The result comes to the success or failure listener; a photo-less frame fails. */
    public static void startSegmentation(PortraitActivity activity) {
        // Takes a reference to the photo at call time, so reassigning currentResult later does not
        // change this run.
        sourceBitmap = currentResult;
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory().setAnalyzerType(0).create();
        MLFrame frame = new MLFrame.Creator().setBitmap(sourceBitmap).create();
        // Asynchronous: this returns at once, and the outcome arrives later on one of the two
        // listeners.
        MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting).asyncAnalyseFrame(frame)
                .addOnSuccessListener(new PortraitSegmentationSuccessListener(activity))
                .addOnFailureListener(new PortraitFailureListener(activity));
    }

    @Override
    public void onStyleSelected(int index) {
        // A locked style opens the subscription screen and leaves the current art unchanged;
        // premium users get every style.
        if (!AdsConfig.isPremium && IntLists.groupA.contains(index)) {
            startActivity(new Intent(this, SubscriptionActivity.class));
        } else {
            // The item name becomes art/<name>.webp; an index outside the twenty items makes get
            // throw.
            artImage.setImageBitmap(BitmapUtils.loadAsset(this, "art/" + artAdapter.items.get(index) + ".webp"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edited cut-out comes back through the static resultBitmap.
        if (resultCode == RESULT_OK && requestCode == 1024 && resultBitmap != null) {
            // Both the field and the preview take the edited cut-out, so a later save or a second
            // erase uses it.
            foregroundBitmap = resultBitmap;
            previewImage.setImageBitmap(foregroundBitmap);
        }
    }
}
