/*
 * Shows a full-screen dialog where a photo sits on top of a blurred copy inside a frame that can
 * be resized to an aspect ratio, padded, and given a background or color, then flattens that frame
 * into one bitmap. The caller sets originalBitmap, blurredBitmap and host before the view is
 * created, because onCreateView reads them. Ratio picks come back through applyImageSize, which
 * resizes the frame. Pressing save draws the frame into a snapshot, and SaveTask runs that
 * snapshot through a CGE image handler off the main thread, hands the result to the host activity
 * and dismisses the dialog.
 */
package app.ratio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.GradientAdapter;
import app.adapters.ColorAdapter;
import app.adapters.RatioAdapter;
import gl.GlContextHolder;
import app.model.ImageSize;
import util.SizeUtils;

import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.PhotoEditorActivity;

import org.wysaid.nativePort.CGEImageHandler;

/**
 * Receives ratio selections from RatioAdapter through applyImageSize; the gradient and color
 * adapters are also given this instance as their listener.
 */
public class RatioFragment extends DialogFragment implements RatioAdapter.RatioSelectListener, GradientAdapter.BackgroundSelectListener, ColorAdapter.ColorSelectListener {
	/**
	 * Shown behind the preview in blurView, so any area the preview leaves uncovered, such as the
	 * padding margins, shows this bitmap; onDestroy recycles it.
	 */
	public Bitmap blurredBitmap;
	/**
	 * Shown in ratioPreview; onDestroy only drops this reference and does not recycle it.
	 */
	public Bitmap originalBitmap;
	/**
	 * Must be a PhotoEditorActivity, since SaveTask casts it to that type to deliver the result.
	 */
	public EditorHost host;
	public RecyclerView backgroundList, colorList;
	public RecyclerView ratioList;
	/**
	 * Covers the editor while SaveTask runs; it is hidden when the view is created.
	 */
	public RelativeLayout loadingOverlay;

	/**
	 * Tells apart the two tabs that share colorList: 1 for the color tab, which is the default,
	 * and 2 for the border tab.
	 */
	public int selectedMode = 1;
	public ConstraintLayout editorLayout;
	/**
	 * Holds the blurred background and the preview; its size sets the output aspect ratio, because
	 * save draws exactly this view.
	 */
	public FrameLayout cropFrame;
	public ImageView blurView;
	public ImageView ratioPreview;
	public ImageView ratioIcon, degradeIcon, borderIcon, colorIcon;
	
	public TextView colorLabel, degradeLabel, borderLabel, ratioLabel;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		mCalled = true;
		final Window window = mDialog.getWindow();
		// Applies the DialogAnimation style to the dialog window's enter and exit animations.
		window.getAttributes().windowAnimations = R.style.DialogAnimation;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle();
	}

	@NonNull
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Window window = mDialog.getWindow();

		// The platform accepts requestFeature only before the window's content is set.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Get view
		View view = inflater.inflate(R.layout.fragment_ratio, container, false);

		// Load ratio data
		RatioAdapter ratioAdapter = new RatioAdapter(0);
		// Ratio picks from this list come back to applyImageSize through this listener.
		ratioAdapter.listener = this;

		loadingOverlay = view.findViewById(R.id.relative_layout_loading);
		loadingOverlay.setVisibility(View.GONE);

		ratioList = view.findViewById(R.id.recycler_view_ratio);
		ratioList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		ratioList.setAdapter(ratioAdapter);
		backgroundList = view.findViewById(R.id.recycler_view_background);;
		backgroundList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		backgroundList.setAdapter(new GradientAdapter(this));

		colorList = view.findViewById(R.id.recycler_view_color);;
		colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		colorList.setAdapter(new ColorAdapter(this));
		
		ratioIcon = view.findViewById(R.id.imageViewRatio);
		degradeIcon = view.findViewById(R.id.imageViewDegrade);
		borderIcon = view.findViewById(R.id.imageViewBorder);
		colorIcon = view.findViewById(R.id.imageViewColor);
		
		colorLabel = view.findViewById(R.id.textViewColor);
		degradeLabel = view.findViewById(R.id.textViewDegrade);
		borderLabel = view.findViewById(R.id.textViewBorder);
		ratioLabel = view.findViewById(R.id.textViewRatio);
		

		// Each of the four tab handlers shows one list, hides the others, and tints that tab's
		// icon and label with mainColor while the other three get iconColor. The border and color
		// tabs both show colorList and differ only in selectedMode and in which tab is
		// highlighted.
		view.findViewById(R.id.linearLayoutRatio).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v)
				{
					ratioList.setVisibility(View.VISIBLE);
					backgroundList.setVisibility(View.GONE);
					colorList.setVisibility(View.GONE);
					ratioIcon.setColorFilter(getResources().getColor(R.color.mainColor));
					degradeIcon.setColorFilter(getResources().getColor(R.color.iconColor));
					borderIcon.setColorFilter(getResources().getColor(R.color.iconColor));
					colorIcon.setColorFilter(getResources().getColor(R.color.iconColor));
					
					colorLabel.setTextColor(getResources().getColor(R.color.iconColor));
					degradeLabel.setTextColor(getResources().getColor(R.color.iconColor));
					borderLabel.setTextColor(getResources().getColor(R.color.iconColor));
					ratioLabel.setTextColor(getResources().getColor(R.color.mainColor));
				}
			
			});

		view.findViewById(R.id.linearLayoutDegrade).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v)
				{
					ratioList.setVisibility(View.GONE);
					backgroundList.setVisibility(View.VISIBLE);
					colorList.setVisibility(View.GONE);
					ratioIcon.setColorFilter(getResources().getColor(R.color.iconColor));
					degradeIcon.setColorFilter(getResources().getColor(R.color.mainColor));
					borderIcon.setColorFilter(getResources().getColor(R.color.iconColor));
					colorIcon.setColorFilter(getResources().getColor(R.color.iconColor));
					
					colorLabel.setTextColor(getResources().getColor(R.color.iconColor));
					degradeLabel.setTextColor(getResources().getColor(R.color.mainColor));
					borderLabel.setTextColor(getResources().getColor(R.color.iconColor));
					ratioLabel.setTextColor(getResources().getColor(R.color.iconColor));
					
				}
			});

		view.findViewById(R.id.linearLayoutBorder).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v)
				{
					// 1: Color
					// 2: Border
					selectedMode = 2;

					colorList.setVisibility(View.VISIBLE);
					ratioList.setVisibility(View.GONE);
					backgroundList.setVisibility(View.GONE);
					ratioIcon.setColorFilter(getResources().getColor(R.color.iconColor));
					degradeIcon.setColorFilter(getResources().getColor(R.color.iconColor));
					borderIcon.setColorFilter(getResources().getColor(R.color.mainColor));
					colorIcon.setColorFilter(getResources().getColor(R.color.iconColor));
					
					colorLabel.setTextColor(getResources().getColor(R.color.iconColor));
					degradeLabel.setTextColor(getResources().getColor(R.color.iconColor));
					borderLabel.setTextColor(getResources().getColor(R.color.mainColor));
					ratioLabel.setTextColor(getResources().getColor(R.color.iconColor));
				}
			});

		view.findViewById(R.id.linearLayoutColor).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v)
				{
					// 1: Color
					// 2: Border
					selectedMode = 1;

					colorList.setVisibility(View.VISIBLE);
					ratioList.setVisibility(View.GONE);
					backgroundList.setVisibility(View.GONE);
					ratioIcon.setColorFilter(getResources().getColor(R.color.iconColor));
					degradeIcon.setColorFilter(getResources().getColor(R.color.iconColor));
					borderIcon.setColorFilter(getResources().getColor(R.color.iconColor));
					colorIcon.setColorFilter(getResources().getColor(R.color.mainColor));
					
					colorLabel.setTextColor(getResources().getColor(R.color.mainColor));
					degradeLabel.setTextColor(getResources().getColor(R.color.iconColor));
					borderLabel.setTextColor(getResources().getColor(R.color.iconColor));
					ratioLabel.setTextColor(getResources().getColor(R.color.iconColor));
				}
			});
		// Padding seekBar
		final SeekBar paddingRatioSeekBar = view.findViewById(R.id.seekbarPadding);

		paddingRatioSeekBar.setOnSeekBarChangeListener(
			new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// The progress value is taken as dp and converted to pixels, so the seek bar
					// range is in density-independent units.
					int padding = SizeUtils.dpToPx(progress, getContext());
					// ratioPreview is assigned further down, which works because this callback can
					// only fire on later seek bar changes.
					FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ratioPreview.getLayoutParams();
					// Equal margins on all four sides shrink the preview inside cropFrame and
					// leave a band where the blurred background shows; a progress of 0 removes the
					// band.
					layoutParams.setMargins(padding, padding, padding, padding);
					ratioPreview.setLayoutParams(layoutParams);
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			}
		);

		// Image preview
		ratioPreview = view.findViewById(R.id.image_view_ratio);
		ratioPreview.setImageBitmap(originalBitmap);
		// Lets the ImageView size its bounds to keep the bitmap's aspect ratio.
		ratioPreview.setAdjustViewBounds(true);

		// Load display info
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		// Layout for crop frame
		editorLayout = view.findViewById(R.id.constraint_layout_ratio);

		// Blur view
		blurView = view.findViewById(R.id.image_view_blur);
		blurView.setImageBitmap(blurredBitmap);

		// Frame
		cropFrame = view.findViewById(R.id.frame_layout_wrapper);
		// The frame starts as a square whose side is the screen width, before any ratio is chosen.
		cropFrame.setLayoutParams(new ConstraintLayout.LayoutParams(size.x, size.x));
		// Constraint
		ConstraintSet constraints = new ConstraintSet();
		constraints.clone(editorLayout);
		// ConstraintSet side constants are 1 LEFT, 2 RIGHT, 3 TOP and 4 BOTTOM; pinning all four
		// sides of the frame to the parent centers it in editorLayout both ways.
		constraints.connect(cropFrame.getId(), 3, editorLayout.getId(), 3);
		constraints.connect(cropFrame.getId(), 1, editorLayout.getId(), 1);
		constraints.connect(cropFrame.getId(), 4, editorLayout.getId(), 4);
		constraints.connect(cropFrame.getId(), 2, editorLayout.getId(), 2);
		constraints.applyTo(editorLayout);

		view.findViewById(R.id.image_view_close).setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Closes without passing anything to the host.
					dismissInternal(false, false);
				}
			}
		);

		view.findViewById(R.id.image_view_save).setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The snapshot is taken on the main thread at cropFrame's current pixel size,
					// so it captures the blurred background, the padded preview and any chosen
					// background exactly as shown. A frame of zero width or height makes
					// createBitmap throw.
					SaveTask task = new SaveTask();
					// Snapshot of the framed preview
					Bitmap bitmap = Bitmap.createBitmap(
						cropFrame.getWidth(), cropFrame.getHeight(), Bitmap.Config.ARGB_8888
					);
					cropFrame.draw(new Canvas(bitmap));
					// Passing a Bitmap[] as the varargs array hands it over unwrapped, which lets
					// doInBackground cast its Object[] params back to Bitmap[].
					task.execute(
						new Bitmap[]{bitmap}
					);
				}
			}
		);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Only the blurred bitmap is recycled here; the null check lets onDestroy run when it was
		// never set.
		if (blurredBitmap != null) {
			blurredBitmap.recycle();
			blurredBitmap = null;
		}

		originalBitmap = null;
	}

	@Override
	public void onStart() {
		// Set dialog size
		super.onStart();
		if (mDialog != null) {
			// The window fills the screen on a black background.
			mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Fits the frame to the largest size with the image's width-to-height ratio that stays within
	 * the screen width and editorLayout's current height. The worked numbers below assume a screen
	 * width of 1080 and an editor height of 1500.
	 */
	@Override
	public void applyImageSize(ImageSize imageSize) {
		// Load display info
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int[] newFrameSize;
		// Reads the laid-out height, so before editorLayout is laid out this is 0, and both
		// branches then yield a 0 × 0 frame.
		int editorHeight = editorLayout.getHeight();
		int screenWide = size.x;
		// For a portrait ratio the frame first tries to fill the editor height: with 9:16 the
		// width would be 9/16 × 1500 = 843, which is under 1080, so the frame is 843 × 1500. Only
		// a ratio too wide for that falls back to full width.
		if (imageSize.height > imageSize.width) {
			newFrameSize = (int) ((float) imageSize.width / imageSize.height * editorHeight) < screenWide ?
				new int[]{
					(int) ((float) imageSize.width / imageSize.height * editorHeight), editorHeight
				} : new int[]{screenWide, (int) (screenWide / ((float) imageSize.width / imageSize.height))};
		} else {
			// For landscape or square ratios the frame first tries the full width: with 16:9 the
			// height is 1080 / 1.777 = 607, which is within 1500, so the frame is 1080 × 607, and
			// 1:1 gives 1080 × 1080. Only when the height would exceed the editor does the frame
			// fit to the height instead.
			newFrameSize = (int) (screenWide / ((float) imageSize.width / imageSize.height)) > editorHeight ?
				new int[]{
					(int) ((float) imageSize.width / imageSize.height * editorHeight), editorHeight
				} : new int[]{screenWide, (int) (screenWide / ((float) imageSize.width / imageSize.height))};
		}
		// Update frame size
		cropFrame.setLayoutParams(new ConstraintLayout.LayoutParams(newFrameSize[0], newFrameSize[1]));
		// Update constraint
		ConstraintSet constraints = new ConstraintSet();
		constraints.clone(editorLayout);
		constraints.connect(cropFrame.getId(), 3, editorLayout.getId(), 3);
		constraints.connect(cropFrame.getId(), 1, editorLayout.getId(), 1);
		constraints.connect(cropFrame.getId(), 4, editorLayout.getId(), 4);
		constraints.connect(cropFrame.getId(), 2, editorLayout.getId(), 2);
		constraints.applyTo(editorLayout);
	}

	/**
	 * SaveTask calls this on the main thread, with true in onPreExecute and false in
	 * onPostExecute.
	 */
	public void setLoading(boolean isLoading) {
		if (isLoading) {
			// The window ignores touches while the overlay is
			// shown. Clearing the flag restores input.
			getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			loadingOverlay.setVisibility(View.VISIBLE);
		} else {
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			loadingOverlay.setVisibility(View.GONE);
		}
	}

	/**
	 * Empty type used only for the host field; the host must also be a PhotoEditorActivity for
	 * SaveTask's casts to work.
	 */
	public interface EditorHost {}

	/**
	 * Raw AsyncTask whose onPreExecute and onPostExecute run on the main thread around
	 * doInBackground, which runs on a worker thread; each save press creates a new instance.
	 */
	public final class SaveTask
		extends AsyncTask
	{
		@Override
		public Bitmap doInBackground(Object[] params) {
			Bitmap[] bitmaps = (Bitmap[]) params;
			Bitmap bitmap = bitmaps[0];
			// Render the snapshot through CGE with an empty filter config
			GlContextHolder glContext = GlContextHolder.getInstance();
			glContext.acquire();
			CGEImageHandler handler = new CGEImageHandler();
			handler.initWithBitmap(bitmap);
			handler.setFilterWithConfig("");
			handler.processFilters();
			Bitmap result = handler.getResultBitmap();
			handler.release();
			glContext.release();
			// The snapshot made by the save click is recycled once the result has been taken, and
			// its array slot is cleared.
			bitmaps[0].recycle();
			bitmaps[0] = null;
			return result;
		}

		@Override
		public void onPostExecute(Object result) {
			Bitmap bitmap = (Bitmap) result;

			// Loading is cleared first so the window takes touches again. The host then gets the
			// result as its image source, its editMode is set to 1, and it refreshes before the
			// dialog closes.
			RatioFragment.this.setLoading(false);

			((PhotoEditorActivity) host).photoEditorView.setImageSource(bitmap);
			((PhotoEditorActivity) host).editMode = 1;
			((PhotoEditorActivity) host).updateEditor();

			// Dismisses the same way as the close button, once the host has the new image.
			RatioFragment.this.dismissInternal(false, false);
		}

		@Override
		public void onPreExecute() {
			// Shows the overlay and sets the touch-blocking flag before the background work
			// starts.
			RatioFragment.this.setLoading(true);
		}
	}
}
