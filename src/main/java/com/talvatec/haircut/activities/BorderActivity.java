/*
 * Profile frame screen built from three stacked images in a SquareLayout: the photo from the
 * static currentResult, a card picked through profileAdapter and an overlay picked through
 * pixlabAdapter. Both adapters list "none" followed by numbered asset names, and both get this
 * activity back so picks can reach it. onPixlabSelected applies an overlay after a lock check, and
 * save flattens the frame layout into one bitmap for PhotoEditorActivity.
 */
package com.talvatec.haircut.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import utils.BitmapUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.talvatec.haircut.R;
import com.talvatec.haircut.views.SquareLayout;

import app.adapters.PixlabAdapter;
import app.adapters.ProfileAdapter;
import app.dialog.IntLists;
import app.listeners.BorderInitListener;
import base.BaseActivity;
import config.AdsConfig;

/**
 * The profile frame screen: the photo Home hands it (currentResult) with a card frame
 * (assets/card) and a pixlab overlay (assets/pixlab) over it; save hands the picture to the editor.
 */
public class BorderActivity extends BaseActivity {
    public static Bitmap currentResult;
    public static Bitmap sourceBitmap;
    public SquareLayout frameLayout;
    public ImageView profileImageView;
    public ImageView pixlabImageView;
    public ProfileAdapter profileAdapter;
    public PixlabAdapter pixlabAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_border);
        MobileAds.initialize(this, new BorderInitListener());

        frameLayout = findViewById(R.id.frameLayoutProfile);
        profileImageView = findViewById(R.id.imageViewCard);
        pixlabImageView = findViewById(R.id.imageViewPixlab);
        ((ImageView) findViewById(R.id.imageViewPhoto)).setImageBitmap(currentResult);

        // Index 0 is "none" in both lists: no card, no overlay.
        profileAdapter = new ProfileAdapter(this);
        profileAdapter.activity = this;
        profileAdapter.items.add("none");
        // 19 cards plus "none" make 20 items, so item i for i from 1 is "card_i".
        for (int i = 1; i <= 19; i++) {
            profileAdapter.items.add("card_" + i);
        }
        RecyclerView cardRecycler = findViewById(R.id.recyclerViewCard);
        cardRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        cardRecycler.setAdapter(profileAdapter);

        pixlabAdapter = new PixlabAdapter(this);
        pixlabAdapter.activity = this;
        pixlabAdapter.items.add("none");
        // 30 overlays plus "none" make 31 items; for example, position 5 is "pixlab_5", loaded
        // from pixlab/pixlab_5.webp.
        for (int i = 1; i <= 30; i++) {
            pixlabAdapter.items.add("pixlab_" + i);
        }
        RecyclerView pixlabRecycler = findViewById(R.id.recyclerViewPixlab);
        pixlabRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        pixlabRecycler.setAdapter(pixlabAdapter);

        findViewById(R.id.imageViewCloseProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.imageViewSaveProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bitmap has the layout's on-screen size, so the card and overlay are
                // flattened with the photo exactly as shown.
                Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
                frameLayout.draw(new Canvas(bitmap));
                PhotoEditorActivity.open(BorderActivity.this, bitmap);
            }
        });
    }

    // PixlabAdapter does no lock check of its own, so it is done here.
    public void onPixlabSelected(int position) {
        // A position in IntLists.groupL opens the subscription screen for non-premium users and
        // leaves the current overlay unchanged; premium users skip the check.
        if (!AdsConfig.isPremium && IntLists.groupL.contains(position)) {
            startActivity(new Intent(this, SubscriptionActivity.class));
            return;
        }
        String name = pixlabAdapter.items.get(position);
        // "none" sets a null bitmap, which clears the overlay.
        pixlabImageView.setImageBitmap("none".equals(name) ? null : BitmapUtils.loadAssetBitmap(this, "pixlab/" + name + ".webp"));
    }
}
