/*
 * RelativeLayout stacking an ImageView with the source bitmap under a FilterView whose GL view
 * renders the same bitmap with the current filter, and it draws the stickers over both in
 * dispatchDraw. setImageSource feeds both children. Touches go through a GestureDetector that
 * picks, drags and double-taps stickers, with handlingSticker as the current selection and
 * activeSticker as the last non-null one. Size changes remap every sticker's matrix from the old
 * fitted photo area to the new one.
 */
package com.talvatec.haircut.Editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.stickers.Sticker;
import app.stickers.StickerEventHolder;
import app.views.FilterView;
import imaging.BitmapCallback;

import org.wysaid.view.ImageGLSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo under edit: the source image, and over it the GL view that shows it filtered (compare
 * hides the GL view to show the source), and the stickers on top: a touch selects one, a drag moves
 * it, a double tap asks to edit it.
 */
public class PhotoEditorView extends RelativeLayout {
    public final ImageView sourceView;
    public final FilterView filterView;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sourceView = new ImageView(context);
        addView(sourceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        filterView = new FilterView(context);
        addView(filterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // With a free height (the fit's WRAP_CONTENT) the view is as tall as the photo's aspect gives.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable photo = sourceView.getDrawable();
        if (photo != null && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            // For example, width 1080 and a 4000x3000 photo give 1080 * 3000 / 4000 = 810, capped
            // by the parent's AT_MOST size.
            int height = MeasureSpec.getSize(widthMeasureSpec) * photo.getIntrinsicHeight() / photo.getIntrinsicWidth();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(height, MeasureSpec.getSize(heightMeasureSpec)), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // The stickers keep their spot and size on the photo when the view is resized.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skipped on the first layout (old size 0) and when there is no photo, since there is no
        // old area to map from.
        if (sourceView.getDrawable() != null && oldw > 0 && oldh > 0) {
            Matrix move = new Matrix();
            // Both rects have the photo's aspect, so FILL scales x and y equally and stickers are
            // not stretched.
            move.setRectToRect(photoBound(oldw, oldh), photoBound(w, h), Matrix.ScaleToFit.FILL);
            for (Sticker sticker : stickers) {
                sticker.matrix.postConcat(move);
            }
        }
    }

    // Where the photo shows, fitted and centred, in a view of the given size.
    RectF photoBound(int w, int h) {
        Drawable photo = sourceView.getDrawable();
        // For example, a 1080x1920 view and a 4000x3000 photo give scale min(0.27, 0.64) = 0.27,
        // so the photo shows at 1080x810 and the rect is (0, 555, 1080, 1365).
        float scale = Math.min(w / (float) photo.getIntrinsicWidth(), h / (float) photo.getIntrinsicHeight());
        float width = photo.getIntrinsicWidth() * scale, height = photo.getIntrinsicHeight() * scale;
        return new RectF((w - width) / 2, (h - height) / 2, (w + width) / 2, (h + height) / 2);
    }

    public ImageGLSurfaceView getGLSurfaceView() {
        return filterView.glSurfaceView;
    }

    // A new source starts with no filter.
    public void setImageSource(Bitmap bitmap) {
        sourceView.setImageBitmap(bitmap);
        getGLSurfaceView().setImageBitmap(bitmap);
        filterView.setFilterEffect("");
        setFilterIntensity(1f);
    }

    public void setFilterIntensity(float intensity) {
        getGLSurfaceView().setFilterIntensity(intensity);
    }

    // Hands over the photo as the GL view renders it.
    public void saveFilter(BitmapCallback callback) {
        // The bitmap arrives through callback.onBitmapReady when getResultBitmap delivers it, not
        // as a return value, so callers must wait for the callback.
        getGLSurfaceView().getResultBitmap(callback::onBitmapReady);
    }

    private final ArrayList<Sticker> stickers = new ArrayList<>();
    /**
     * The sticker moved by drags and framed; null when a down hits no sticker.
     */
    private Sticker handlingSticker;
    // The sticker last selected; it stays when the selection is cleared.
    public Sticker activeSticker;
    private StickerEventHolder.StickerEventListener stickerEventListener;
    private final Paint framePaint = new Paint();
    private final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A down on empty space selects null, which clears handlingSticker but leaves
            // activeSticker.
            setHandlingSticker(stickerAt(e.getX(), e.getY()));
            // Returning true claims the gesture, since onTouchEvent returns the detector's result,
            // so the later moves and taps arrive.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (handlingSticker != null) {
                // distanceX and distanceY are the previous position minus the current one, so they
                // are negated to make the sticker follow the finger.
                handlingSticker.matrix.postTranslate(-distanceX, -distanceY);
                invalidate();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (handlingSticker != null && stickerEventListener != null) {
                // Any selected sticker is passed, whatever its kind.
                stickerEventListener.openTextStickerEditor(handlingSticker);
            }
            return true;
        }
    });

    public void setStickerEventListener(StickerEventHolder.StickerEventListener listener) {
        stickerEventListener = listener;
    }

    public List<Sticker> getStickers() {
        // Returns the live list, not a copy, so changes made by callers show on the next draw.
        return stickers;
    }

    // A new sticker goes in the middle, shrunk if it is larger than the photo, and is selected.
    public void addSticker(Sticker sticker) {
        float width = sticker.drawable.getBounds().width();
        float height = sticker.drawable.getBounds().height();
        // Stickers are never scaled up. For example, a 2000x500 sticker in a 1080x1080 view gets
        // scale min(1, 0.54, 2.16) = 0.54, so it shows at 1080x270, placed at (0, 405).
        float scale = Math.min(1f, Math.min(getWidth() / width, getHeight() / height));
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - width * scale) / 2, (getHeight() - height * scale) / 2);
        stickers.add(sticker);
        setHandlingSticker(sticker);
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public Sticker getLastHandlingSticker() {
        return activeSticker;
    }

    public void setHandlingSticker(Sticker sticker) {
        handlingSticker = sticker;
        if (sticker != null) {
            activeSticker = sticker;
        }
        invalidate();
    }

    // The top visible sticker under the point.
    Sticker stickerAt(float x, float y) {
        // Searched from the end because later stickers are drawn on top, so the topmost one under
        // the point wins; hidden stickers are never picked.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (sticker.visible && sticker.getBound().contains(x, y)) {
                return sticker;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the stickers and the frame sit over the photo.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            if (sticker.visible) {
                sticker.draw(canvas);
            }
        }
        // The selected sticker is framed.
        if (handlingSticker != null) {
            framePaint.setStyle(Paint.Style.STROKE);
            // The stroke is 2 dp, converted to pixels with the display density.
            framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            framePaint.setColor(Color.WHITE);
            canvas.drawRect(handlingSticker.getBound(), framePaint);
        }
    }
}
