/*
 * Shows a picture, given by the "picture" extra, in a free-form crop view whose rotate, save and
 * exit controls share one click handler. While loading, it also records the picture's extension in
 * the shared ImageSettings.extension, which later save code, such as SkinSmoothningActivity, reads
 * to name its output files. Saving is handed to CropSaveTask together with this activity.
 */
package com.talvatec.haircut.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.isseiaoki.simplecropview.CropImageView;
import com.talvatec.haircut.R;

import java.io.File;

import base.BaseActivity;
import unnamed.BitmapLoader;
import unnamed.ImageSettings;
import unnamed.PreviewAdLoader;
import unnamed.CropSaveTask;

public class StartCropActivity extends BaseActivity implements View.OnClickListener {
    public String lastPath;
    public String picturePath;
    public RelativeLayout rotateButton;
    public RelativeLayout cropLayout;
    public PreviewAdLoader adLoader;
    public RelativeLayout headerLayout;
    public CropImageView cropImageView;
    public RelativeLayout saveButton;

    @Override
    public void onBackPressed() {
        backPressedDispatcher.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out);
    }

    @Override
    public void onClick(View view) {
        // Dispatch by view id; exit goes through onBackPressed so it gets the same slide-out
        // animation as the back key.
        switch (view.getId()) {
            case R.id.exit:
                onBackPressed();
                return;
            case R.id.rel_save:
                new CropSaveTask(this).execute();
                return;
            case R.id.rel_rotate:
                cropImageView.rotateImage(1);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_fragment);

        // The ad loader is created and started before the layout's views are looked up.
        adLoader = new PreviewAdLoader(this, false);
        adLoader.load();

        headerLayout = findViewById(R.id.headerLayout);
        saveButton = findViewById(R.id.rel_save);
        rotateButton = findViewById(R.id.rel_rotate);
        cropLayout = findViewById(R.id.crop_rel);
        cropImageView = findViewById(R.id.cropImageView);
        saveButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        cropLayout.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.exit).setOnClickListener(this);
        // FREE mode lets the crop frame take any aspect ratio.
        cropImageView.setCropMode(CropImageView.CropMode.FREE);
        picturePath = null;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            picturePath = extras.getString("picture");

            Log.e("StartCropActivity", "image location: " + picturePath);

            // The bitmap is loaded from the absolute form of the path through the shared
            // BitmapLoader.
            String filePath = new File(picturePath).getAbsolutePath();
            Log.d("file_Original_url: ", filePath);
            cropImageView.setImageBitmap(BitmapLoader.getInstance(getApplicationContext()).loadBitmap(filePath));

            // The extension is everything from the last dot on, and only .png in any letter case
            // is kept. Anything else, including a path with no dot, becomes .jpg, e.g. photo.PNG
            // stays .PNG while photo.jpeg becomes .jpg.
            int lastDotPosition = picturePath.lastIndexOf(".");
            String fileExtension = (lastDotPosition == -1) ? "" : picturePath.substring(lastDotPosition);
            ImageSettings.extension = fileExtension;
            if (!fileExtension.equalsIgnoreCase(".png")) {
                ImageSettings.extension = ".jpg";
            }
        }

    }
}
