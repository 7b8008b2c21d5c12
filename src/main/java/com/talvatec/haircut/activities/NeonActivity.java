/*
 * Builds the neon screen: it shows the incoming photo as the background, sends it to an image
 * segmentation analyser after the first layout pass, and puts the returned foreground between a
 * style's back and front layers. Style and background thumbnails come from two horizontal lists,
 * and their selections call back into onStyleSelected and onItemSelected. For non-premium users,
 * each callback sends locked positions to the subscription screen. Two static bitmaps carry state
 * across screens: currentResult must be filled before this activity starts, and resultBitmap holds
 * the cut-out that the eraser screen edits and hands back. Saving renders the whole stacked square
 * and passes it to the photo editor.
 */
package com.talvatec.haircut.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.talvatec.haircut.R;
import com.talvatec.haircut.views.SquareLayout;

import java.util.ArrayList;

import app.adapters.BackgroundThumbAdapter;
import app.adapters.SpiralAdapter;
import app.dialog.IntLists;
import app.listeners.NeonShapeTabClickListener;
import app.listeners.NeonSpiralTabClickListener;
import app.listeners.NeonToEraserClickListener;
import app.listeners.NeonWingsTabClickListener;
import app.listeners.PriorityHelper;
import base.BaseActivity;
import config.AdsConfig;
import pb.StyleSelectionListener;
import utils.BitmapUtils;

/**
 * The neon screen: the photo, the back layer of the chosen neon style, the cut-out person and the
 * style's front layer, stacked in one square. resultBitmap is the cut-out; the eraser hands the
 * edited cut-out back there.
 */
public class NeonActivity extends BaseActivity implements StyleSelectionListener, listeners.StyleSelectionListener {
    /**
     * The input photo. runSegmentation replaces it with its scaled copy, so position 0 of the
     * background list later shows the same bitmap the analyser saw. If it is null, the background
     * stays empty and segmentation never starts.
     */
    public static Bitmap currentResult;
    /**
     * Written on successful segmentation and read back after the eraser returns; it is shared
     * statically with the eraser screen.
     */
    public static Bitmap resultBitmap;
    /**
     * Created anew on each runSegmentation call.
     */
    public MLImageSegmentationAnalyzer segmentationAnalyzer;
    public SquareLayout neonLayout;
    public ImageView backgroundView;
    public ImageView styleBackView;
    public ImageView imageView;
    public ImageView styleFrontView;
    public RelativeLayout loadingLayout;
    public SpiralAdapter styleAdapter;
    public BackgroundThumbAdapter backgroundAdapter;
    /**
     * Name lists for the tabs; the adapters report positions into whichever list they hold, not
     * names.
     */
    public final ArrayList<String> spiralNames = new ArrayList<>();
    public final ArrayList<String> shapeNames = new ArrayList<>();
    public final ArrayList<String> wingsNames = new ArrayList<>();
    public final ArrayList<String> backgroundNames = new ArrayList<>();
    public ImageView spiralIcon;
    public ImageView shapeIcon;
    public ImageView wingsIcon;
    public ImageView backgroundIcon;
    public TextView spiralLabel;
    public TextView shapeLabel;
    public TextView wingsLabel;
    public TextView backgroundLabel;
    public View itemsLayout;
    public View extraLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neon);
        neonLayout = findViewById(R.id.frameLayoutNeon);
        backgroundView = findViewById(R.id.imageViewNeonBackground);
        styleBackView = findViewById(R.id.imageViewNeonBack);
        imageView = findViewById(R.id.imageViewNeonImage);
        styleFrontView = findViewById(R.id.imageViewNeonFront);
        loadingLayout = findViewById(R.id.relative_layout_loading);
        itemsLayout = findViewById(R.id.linLayoutNeonItems);
        extraLayout = findViewById(R.id.linLayoutNeonExtra);
        spiralIcon = findViewById(R.id.imageViewSpiral);
        shapeIcon = findViewById(R.id.imageViewShape);
        wingsIcon = findViewById(R.id.imageViewWings);
        backgroundIcon = findViewById(R.id.imageViewNeonBg);
        spiralLabel = findViewById(R.id.textViewSpiral);
        shapeLabel = findViewById(R.id.textViewShape);
        wingsLabel = findViewById(R.id.textViewWings);
        backgroundLabel = findViewById(R.id.textViewNeonBg);

        backgroundView.setImageBitmap(currentResult);

        // Each tab lists 20 styles; the list position is what the lock list is matched against.
        for (int i = 1; i <= 20; i = PriorityHelper.addLogAndSum("spiral_", i, spiralNames, i, 1)) {
        }
        for (int i = 1; i <= 20; i = PriorityHelper.addLogAndSum("shape_", i, shapeNames, i, 1)) {
        }
        for (int i = 1; i <= 20; i = PriorityHelper.addLogAndSum("wings_", i, wingsNames, i, 1)) {
        }
        // Index 0 puts the photo back behind the person.
        backgroundNames.add("null");
        for (int i = 1; i <= 20; i = PriorityHelper.addLogAndSum("background_", i, backgroundNames, i, 1)) {
        }

        RecyclerView styleRecycler = findViewById(R.id.recyclerViewNeon);
        styleRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        styleAdapter = new SpiralAdapter(this);
        styleAdapter.listener = this;
        styleRecycler.setAdapter(styleAdapter);
        // The spiral list is shown first; onStyleSelected reads names from styleAdapter.items, so
        // it follows whatever list the adapter holds at that moment.
        styleAdapter.setItems(spiralNames);

        RecyclerView backgroundRecycler = findViewById(R.id.recyclerViewNeonBackground);
        backgroundRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        backgroundAdapter = new BackgroundThumbAdapter(this);
        backgroundAdapter.listener = this;
        backgroundRecycler.setAdapter(backgroundAdapter);
        backgroundAdapter.setItems(backgroundNames);

        findViewById(R.id.linearLayoutSpiral).setOnClickListener(new NeonSpiralTabClickListener(this));
        findViewById(R.id.linearLayoutShape).setOnClickListener(new NeonShapeTabClickListener(this));
        findViewById(R.id.linearLayoutWings).setOnClickListener(new NeonWingsTabClickListener(this));
        // The background tab has no listener class of its own: it marks only its own icon and
        // label with the main colour and swaps the item strip for the extra panel.
        findViewById(R.id.linearLayoutNeonBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spiralIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                shapeIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                wingsIcon.setColorFilter(getResources().getColor(R.color.iconColor));
                backgroundIcon.setColorFilter(getResources().getColor(R.color.mainColor));
                spiralLabel.setTextColor(getResources().getColor(R.color.iconColor));
                shapeLabel.setTextColor(getResources().getColor(R.color.iconColor));
                wingsLabel.setTextColor(getResources().getColor(R.color.iconColor));
                backgroundLabel.setTextColor(getResources().getColor(R.color.mainColor));
                itemsLayout.setVisibility(View.GONE);
                extraLayout.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.linearLayoutNeonEraser).setOnClickListener(new NeonToEraserClickListener(this));
        findViewById(R.id.imageViewCloseNeon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.imageViewSaveNeon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures the square as displayed, with all four layers stacked, at the layout's
                // current pixel size.
                Bitmap bitmap = Bitmap.createBitmap(neonLayout.getWidth(), neonLayout.getHeight(), Bitmap.Config.ARGB_8888);
                neonLayout.draw(new Canvas(bitmap));
                // open stores the capture for the editor and finishes this screen.
                PhotoEditorActivity.open(NeonActivity.this, bitmap);
            }
        });

        // Posting defers segmentation until the view is attached and laid out, so the screen and
        // its loading overlay appear before the analyser is called.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                runSegmentation(NeonActivity.this);
            }
        });
    }

    /**
     * Cuts the person out of currentResult; the cut-out is shown when the analyser answers.
     */
    public static void runSegmentation(final NeonActivity activity) {
        // With no input the method does nothing, and the loading overlay is never hidden.
        if (currentResult != null) {
            currentResult = BitmapUtils.scaleDown(currentResult, 1024, 1024);
            MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                    .setAnalyzerType(0)
                    .create();
            activity.segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
            MLFrame mlFrame = new MLFrame.Creator().setBitmap(currentResult).create();
            // The analysis runs asynchronously and reports through the listeners below.
            activity.segmentationAnalyzer.asyncAnalyseFrame(mlFrame)
                    .addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                        @Override
                        public void onSuccess(MLImageSegmentation segmentation) {
                            // A result without a foreground counts as a failure: only a real
                            // cut-out is stored and shown, and only then is the loading overlay
                            // hidden.
                            if (segmentation != null && segmentation.getForeground() != null) {
                                resultBitmap = segmentation.getForeground();
                                activity.imageView.setImageBitmap(resultBitmap);
                                activity.loadingLayout.setVisibility(View.GONE);
                            } else {
                                Toast.makeText(activity.getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // On failure the overlay stays visible and resultBitmap keeps its
                            // previous value.
                            Toast.makeText(activity.getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The eraser hands the edited cut-out back through the static resultBitmap.
        if (resultCode == RESULT_OK && requestCode == 1024 && resultBitmap != null) {
            imageView.setImageBitmap(resultBitmap);
        }
    }

    @Override
    public final void onStyleSelected(int index) {
        // Locks go by list position, not by name. For a non-premium user, a position in groupA
        // opens the subscription screen and leaves the current layers unchanged, whichever tab's
        // names the adapter holds.
        if (!AdsConfig.isPremium && IntLists.groupA.contains(index)) {
            startActivity(new Intent(this, SubscriptionActivity.class));
        } else {
            // Both layers share one file name under different folders; for example, an item named
            // spiral_3 would load spiral/back/spiral_3.webp and spiral/front/spiral_3.webp.
            String name = styleAdapter.items.get(index) + ".webp";
            styleBackView.setImageBitmap(BitmapUtils.loadAsset(this, "spiral/back/" + name));
            styleFrontView.setImageBitmap(BitmapUtils.loadAsset(this, "spiral/front/" + name));
        }
    }

    @Override
    public final void onItemSelected(int index) {
        // Background positions are gated with groupD. Position 0, the "null" entry, restores
        // currentResult instead of loading an asset, and any other position loads
        // background/<name>.webp.
        if (!AdsConfig.isPremium && IntLists.groupD.contains(index)) {
            startActivity(new Intent(this, SubscriptionActivity.class));
        } else if (index != 0) {
            backgroundView.setImageBitmap(BitmapUtils.loadAsset(this, "background/" + backgroundNames.get(index) + ".webp"));
        } else {
            backgroundView.setImageBitmap(currentResult);
        }
    }
}
