/*
 * Builds a SIZE x SIZE collage from picked photos. onCreate decodes each path through
 * ImageUtils.decodeScaled with SIZE bounds. onSelected redraws the whole collage for a pattern; it
 * runs once at start with pattern 0 and again on each PatternAdapter pick. Save sends the current
 * collage to PhotoEditorActivity, and back opens an exit dialog.
 */
package com.talvatec.haircut.activities;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.talvatec.haircut.R;

import java.io.File;
import java.util.ArrayList;

import app.adapters.PatternAdapter;
import app.listeners.AdsInitCollageListener;
import app.listeners.CollageDismissClickListener;
import app.listeners.CollageExitClickListener;
import base.BaseActivity;
import imaging.ImageUtils;

/**
 * The collage screen, started with the picked photos ("selected_paths"): it arranges them in the
 * chosen pattern on one square picture, and Save hands that picture to the editor.
 */
public class CollageActivity extends BaseActivity implements PatternAdapter.PatternSelectListener {
    public static int selectedCount;
    // Pattern 0: two photos per row (an odd last one takes its whole row); pattern 1: one per row.
    public static final int[] patterns = {R.drawable.ic_pattern_grid, R.drawable.ic_pattern_rows};
    public static final int SIZE = 1080;
    public static final int GAP = 12;

    public final ArrayList<Bitmap> photos = new ArrayList<>();
    public ImageView collageView;
    public Bitmap collage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_collage);
        MobileAds.initialize(this, new AdsInitCollageListener());

        ArrayList<String> paths = getIntent().getStringArrayListExtra("selected_paths");
        if (paths == null) {
            paths = new ArrayList<>();
        }
        // Home's other start passes one path here (null: the collage starts empty).
        String single = getIntent().getStringExtra("selected_image_path");
        if (single != null) {
            paths.add(single);
        }
        // A path that fails to decode is logged and skipped, so photos may hold fewer entries than
        // there were paths.
        for (String path : paths) {
            try {
                photos.add(ImageUtils.decodeScaled(this, Uri.fromFile(new File(path)), SIZE, SIZE));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        collageView = findViewById(R.id.imageViewCollage);
        RecyclerView patternRecycler = findViewById(R.id.recyclerViewPattern);
        patternRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        patternRecycler.setAdapter(new PatternAdapter(patterns, this, Color.TRANSPARENT, getColor(R.color.mainColor), false, true));
        findViewById(R.id.textViewSaveCollage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever collage holds, which is the last pattern drawn.
                PhotoEditorActivity.open(CollageActivity.this, collage);
            }
        });
        onSelected(0);
    }

    @Override
    public void onSelected(int pattern) {
        // A fresh bitmap is made each time, so nothing from an earlier pattern is left behind.
        collage = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(collage);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int n = photos.size();
        int perRow = pattern == 0 ? 2 : 1;
        // Ceiling division: for example, 3 photos in pattern 0 give rows = (3 + 1) / 2 = 2. With
        // no photos rows is 0, but the loop never runs, so it is never divided by.
        int rows = (n + perRow - 1) / perRow;
        for (int i = 0; i < n; i++) {
            int row = i / perRow;
            // inRow is 1 for an odd last photo in pattern 0, making its cell the full width.
            int inRow = Math.min(perRow, n - row * perRow);
            int left = SIZE * (i % perRow) / inRow;
            int top = SIZE * row / rows;
            // Each cell is its share of the square, inset by GAP on every side. For 3 photos in
            // pattern 0 the cells are (12,12,528,528), (552,12,1068,528) and (12,552,1068,1068).
            Rect cell = new Rect(left + GAP, top + GAP, left + SIZE / inRow - GAP, SIZE * (row + 1) / rows - GAP);
            // The photo fills its cell, centred and cropped to the cell's shape.
            Bitmap photo = photos.get(i);
            // The larger scale makes the photo cover the cell, and the source rect is the centred
            // part with the cell's shape. For example, a 1080x720 photo in a 516x516 cell gives
            // scale 0.717, w = h = 720, x = 180 and y = 0, so the middle square is used.
            float scale = Math.max(cell.width() / (float) photo.getWidth(), cell.height() / (float) photo.getHeight());
            int w = Math.round(cell.width() / scale);
            int h = Math.round(cell.height() / scale);
            int x = (photo.getWidth() - w) / 2;
            int y = (photo.getHeight() - h) / 2;
            canvas.drawBitmap(photo, new Rect(x, y, x + w, y + h), cell, paint);
        }
        collageView.setImageBitmap(collage);
    }

    @Override
    public void onBackPressed() {
        // Back shows an exit dialog instead of finishing, and the exit and cancel listeners decide
        // what happens next.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_collage_exit);
        dialog.findViewById(R.id.textViewExitCollage).setOnClickListener(new CollageExitClickListener(this, dialog));
        dialog.findViewById(R.id.textViewCancelCollage).setOnClickListener(new CollageDismissClickListener(dialog));
        dialog.show();
    }
}
