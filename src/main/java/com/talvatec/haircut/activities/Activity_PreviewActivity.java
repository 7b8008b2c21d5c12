/*
 * Shows saved photos full screen in a swipeable pager, starting at the index sent by the grid
 * screen. loadImages builds the same newest-first list as the grid screen, but into this class's
 * own static imagePaths, so a grid index matches only while both lists come from the same
 * directory contents. The back, delete and share buttons get listener objects that hold this
 * activity, and the current page is kept across recreation under STATE_POSITION.
 */
package com.talvatec.haircut.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.ads.nativetemplates.TemplateView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.talvatec.haircut.BillingDb;
import com.talvatec.haircut.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import unnamed.Analytics;
import unnamed.NativeAdLoader;
import unnamed.OnBackClickListener;
import unnamed.OnDeleteClickListener;
import unnamed.OnShareClickListener;
import unnamed.PagerAdapterBase;
import unnamed.PreviewAdLoader;
import unnamed.StorageUtils;

public class Activity_PreviewActivity extends Activity {

	 public static String[] IMAGE_EXTENSIONS = new String[] { "jpg", "png" };
	  /**
	   * Refilled in place by loadImages; the pager adapter receives this same list object.
	   */
	  public static ArrayList<String> imagePaths = new ArrayList<>();
	  public DisplayImageOptions displayOptions;
	  public ImageLoader imageLoader = ImageLoader.getInstance();
	  public ViewPager viewPager;
	  public ImageView backButton,deleteButton,shareButton;
	  
	  public PreviewAdLoader adLoader;

	/**
	 * On failure, such as listFiles returning null for a missing directory, the exception is
	 * printed and the list stays empty, so the pager has no pages.
	 */
	public final void loadImages(final String dirPath) {

		if (!imagePaths.isEmpty()) {
			imagePaths.clear();
		}

		try {
			final ArrayList<File> imageFiles = new ArrayList<>();

			//read
			final File imagesDir = new File(dirPath);
			for (final File file : imagesDir.listFiles()) {
				final String path = file.getPath();
				// The suffix match is case-sensitive, so only lowercase jpg and png endings
				// qualify.
				boolean isImagePath = Arrays.stream(IMAGE_EXTENSIONS).anyMatch(path::endsWith);
				if (isImagePath)
					imageFiles.add(file);
			}

			//sort
			Collections.sort(imageFiles, new Comparator<File> () {
				@Override
				public int compare(File f1, File f2) {
					return Long.valueOf(f1.lastModified()).compareTo(f2.lastModified());
				}
			});

			for (int i = 0; i < imageFiles.size(); i++)
				imagePaths.add(Uri.fromFile(imageFiles.get(i)).toString());
			
			//reverse so the latest image comes first
			final int size = imagePaths.size()-1;
			// Moving the last element to index i on each pass reverses the oldest-first order: [a,
			// b, c] becomes [c, a, b] and then [c, b, a].
			for(int i=0; i<size; i++) 
				imagePaths.add(i, imagePaths.remove(size));
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.previewactivtiy);
		TemplateView template= findViewById(R.id.my_template_preview);
		Analytics.instance.logEvent("hair_photo_editor_preview_activity");
		if(BillingDb.isUnsubscribed())
		{
			NativeAdLoader nativeAdLoader= new NativeAdLoader(this);
			nativeAdLoader.load(template);
		}
		adLoader = new PreviewAdLoader(this, false);
		
        try {

            String galleryName = StorageUtils.getPhotoDirectory(this).getAbsolutePath();
    		loadImages(galleryName);

            // Throws if the intent carries no extras; the catch below then shows the error toast
            // and the pager gets no adapter.
            int pos = this.getIntent().getExtras().getInt("position");

            // A position saved by a recreated activity takes priority over the one in the intent.
            if (savedInstanceState != null) {
                pos = savedInstanceState.getInt("STATE_POSITION");
            }

            // Failed loads show the fallback drawable; images are scaled exactly, decoded as
            // RGB_565 and faded in over 300 ms.
            displayOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.object)
                .resetViewBeforeLoading(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();


            viewPager = findViewById(R.id.pager);
            backButton = findViewById(R.id.iv_back);
            deleteButton = findViewById(R.id.iv_delete);
            shareButton = findViewById(R.id.iv_share);

            viewPager.setAdapter(new ImagePagerAdapter(imagePaths));
            viewPager.setCurrentItem(pos);
            backButton.setOnClickListener(new OnBackClickListener(this));
            deleteButton.setOnClickListener(new OnDeleteClickListener(this));
            shareButton.setOnClickListener(new OnShareClickListener(this));
           

        } catch (Exception e) {

            e.printStackTrace();
            String msg = "Error: " + e.getMessage();
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

        }
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current page so that onCreate can restore it in place of the intent's
        // position.
        outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
    }

	public class ImagePagerAdapter extends PagerAdapterBase {

        public final boolean active;

        public ArrayList<String> imagePaths;

        public LayoutInflater inflater;

        public ImagePagerAdapter(ArrayList<String> imagePaths) {
            active = true;
            // The adapter keeps the list it is given, so getCount follows later changes to
            // imagePaths.
            this.imagePaths = imagePaths;
            // As an inner class, the adapter uses the enclosing activity's layout inflater.
            inflater = getLayoutInflater();

        }

        @Override
		public int getCount() {
            return imagePaths.size();
        }
	}
	
}
