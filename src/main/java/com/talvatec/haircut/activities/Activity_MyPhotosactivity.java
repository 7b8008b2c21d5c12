/*
 * Shows the user's saved photos in a grid, newest first, and opens the preview screen for a tapped
 * photo. loadImages rebuilds the static imagePaths list from the photo directory. onCreate fills
 * that list and hands it to the grid adapter, and onResume reloads it in place and notifies the
 * adapter, so photos added or deleted elsewhere show up on return. A native ad is loaded only when
 * BillingDb reports no subscription.
 */
package com.talvatec.haircut.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.ads.nativetemplates.TemplateView;
import com.talvatec.haircut.BillingDb;
import com.talvatec.haircut.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import unnamed.Analytics;
import unnamed.ImageGridAdapter;
import unnamed.NativeAdLoader;
import unnamed.StorageUtils;

public class Activity_MyPhotosactivity extends Activity {

  public static String[] IMAGE_EXTENSIONS = new String[] {"jpg", "png"};
  /**
   * Refilled in place by loadImages rather than reassigned, because this same list object is
   * passed to the grid adapter.
   */
  public static ArrayList<String> imagePaths = new ArrayList<>();
  public GridView gridView;
  public ImageGridAdapter galleryAdapter;
  public TextView infoText;
  public ImageView backButton;

  /**
   * On any failure, such as a missing directory for which listFiles returns null, the exception is
   * printed, the list stays empty and infoText keeps its previous visibility.
   */
  public final void loadImages(final String dirPath) {

    if (!Activity_MyPhotosactivity.imagePaths.isEmpty()) {
      Activity_MyPhotosactivity.imagePaths.clear();
    }

    try {
      final ArrayList<File> imageFiles= new ArrayList<>();

      // read
      final File imagesDir = new File(dirPath);
      for (final File file : imagesDir.listFiles()) {
        final String path = file.getPath();
        boolean isImagePath =
            Arrays.stream(Activity_MyPhotosactivity.IMAGE_EXTENSIONS).anyMatch(path::endsWith);
        if (isImagePath) {
          imageFiles.add(file);
        }
      }

      // sort
      Collections.sort(imageFiles, new Comparator<File>() {
        public int compare(File f1, File f2) {
          return Long.valueOf(f1.lastModified()).compareTo(f2.lastModified());
        }
      });

      for (File file : imageFiles) {
        Activity_MyPhotosactivity.imagePaths.add(Uri.fromFile(file).toString());
      }

      // reverse so the latest image comes first
      final int size= Activity_MyPhotosactivity.imagePaths.size()-1;
      // Each pass moves the last element to index i: for [a, b, c], size is 2, giving [c, a, b]
      // and then [c, b, a]. Lists with zero or one entry skip the loop.
      for(int i=0; i<size; i++) {
        Activity_MyPhotosactivity.imagePaths.add(i, Activity_MyPhotosactivity.imagePaths.remove(size));
      }

      // The info text is shown only when no photo was found.
      if (Activity_MyPhotosactivity.imagePaths.size()>0)
        infoText.setVisibility(View.GONE);
      else
        infoText.setVisibility(View.VISIBLE);
    } catch (final Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.myphotosactivtiy);
    TemplateView template = findViewById(R.id.my_template);
    Analytics.instance.logEvent("hair_photo_editor_my_photo_activity");

    if (BillingDb.isUnsubscribed()) {
      NativeAdLoader nativeAdLoader = new NativeAdLoader(this);
      nativeAdLoader.load(template);
    }

    gridView = findViewById(R.id.gallery);

    infoText = findViewById(R.id.info_txt);

    backButton = findViewById(R.id.iv_back);
    gridView.setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick (
              AdapterView<?> parent,
              View view,
              int position,
              long id) {
            Intent intent = new Intent();
            // Only the grid index is passed on; the preview rebuilds the same sorted list, so the
            // index picks the same photo as long as the directory has not changed in between.
            intent.putExtra("position", position);

            intent.setClass(Activity_MyPhotosactivity.this, Activity_PreviewActivity.class);
            Activity_MyPhotosactivity.this.startActivity(intent);
          }
        });

        backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

        findViewById(R.id.privacypolicy).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
              Intent intent = new Intent(Intent.ACTION_VIEW);
              intent.setData(Uri.parse("http://photo-app.example/privacy-policy"));
              startActivity(intent);
            }
        });

        try {
            String galleryName = StorageUtils.getPhotoDirectory(this).getAbsolutePath();

            // Runs before the adapter is built, so the grid starts with the current photos.
            loadImages(galleryName);

            galleryAdapter = new ImageGridAdapter(this, imagePaths);
            gridView.setAdapter(galleryAdapter);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity directly instead of using the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

  @Override
  public void onResume() {
    super.onResume();
    // onResume also runs right after onCreate, so on first launch the directory is read twice.
    String galleryName = StorageUtils.getPhotoDirectory(this).getAbsolutePath();

    loadImages(galleryName);
    // The adapter is null when onCreate failed before creating it.
    if (galleryAdapter != null) {
      galleryAdapter.notifyDataSetChanged();
    }
  }
}
