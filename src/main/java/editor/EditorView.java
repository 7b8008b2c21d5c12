/*
 * A touch-driven eraser that keeps an undoable edit list over a base image. Touches are mapped
 * from view to bitmap pixels and become paths drawn with CLEAR or SRC. A colour tap instead runs a
 * background task that clears matching pixels. Each finished edit is recorded by add(), which
 * trims any redo tail. refresh() rebuilds the shown bitmap by replaying the kept entries through
 * apply(), the same routine the live touches use, so a replay draws what the user saw.
 */
package editor;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The eraser's canvas. Mode 1 erases and mode 4 restores along the finger, mode 2 erases every
 * pixel close to the tapped colour, mode 3 cuts along a drawn loop, mode 0 leaves touches to the
 * zoom. Each edit is a history entry; refresh() replays entries 0..currentIndex on baseBitmap.
 */
public class EditorView extends ImageView {
    /**
     * Told the undo and redo counts after each recorded edit.
     */
    public interface Callback {
        void updateUndoCount(int count, boolean enabled);

        void updateRedoCount(int count, boolean enabled);
    }

    /** The last auto-erase tap on this screen's picture, in bitmap pixels. */
    public static Point autoEraseTarget;
    /**
     * Left null, add() still records edits but no counts are reported.
     */
    public Callback callback;
    /**
     * Set while an auto-erase task runs; onTouchEvent ignores every touch until it clears.
     */
    public boolean isLocked;
    public boolean isAutoErasing;
    /** The image before any edit; sourceImage is what restore paints back. */
    public Bitmap baseBitmap;
    public Bitmap sourceImage;
    /** What is shown: baseBitmap with entries 0..currentIndex applied. */
    public Bitmap bitmap;
    /**
     * Index of the last applied entry; -1 means no edit is applied, and entries after it are what
     * redo could bring back.
     */
    public int currentIndex = -1;
    /**
     * History: per entry its path in bitmap pixels, its size (brush width; colour threshold; 1 to
     * keep a loop's inside, 0 its outside) and its step (mode, then the tapped x and y).
     */
    public final ArrayList<Path> paths = new ArrayList<>();
    public final ArrayList<Integer> sizes = new ArrayList<>();
    public final ArrayList<int[]> steps = new ArrayList<>();
    public ProgressDialog progressDialog;
    /**
     * Default is 1, the freehand eraser.
     */
    public int mode = 1;
    /**
     * Brush radius in view pixels; onTouchEvent turns it into a diameter in bitmap pixels.
     */
    public int radius = 20;
    /**
     * Added to every touch's y before mapping, so the brush lands offset view pixels below the
     * finger.
     */
    public int offset;
    public int threshold = 30;
    public boolean drawEnabled = true;
    public boolean cutInside = true;
    /**
     * The stroke in progress, in bitmap pixels; null between ACTION_UP and the next ACTION_DOWN.
     */
    public Path stroke;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EditorView(Context context) {
        super(context);
        // The target is static, so each new view clears the tap left by an earlier one.
        autoEraseTarget = null;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.RED);
    }

    public void setMODE(int mode) {
        this.mode = mode;
    }

    public void setDrawEnabled(boolean drawEnabled) {
        this.drawEnabled = drawEnabled;
    }

    public void setCutInside(boolean cutInside) {
        this.cutInside = cutInside;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public Bitmap getFinalBitmap() {
        // An immutable copy, so later edits to bitmap do not change what the caller got.
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    public void refresh() {
        // Starting from a fresh mutable copy of baseBitmap means entries after currentIndex have
        // no effect on the result.
        bitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        for (int i = 0; i <= currentIndex; i++) {
            apply(bitmap, steps.get(i), paths.get(i), sizes.get(i));
        }
        setImageBitmap(bitmap);
    }

    public void apply(Bitmap target, int[] step, Path path, int size) {
        if (step[0] == 2) {
            // The colour is read from sourceImage, not the edited bitmap, so replaying the entry
            // picks the same colour even after other pixels changed.
            int color = sourceImage.getPixel(step[1], step[2]);
            int w = target.getWidth();
            int[] px = new int[w * target.getHeight()];
            target.getPixels(px, 0, w, 0, 0, w, target.getHeight());
            for (int k = 0; k < px.length; k++) {
                // A pixel is cleared only when red, green and blue each differ by at most size;
                // alpha is not compared. With size 30 and a tapped (200,100,50), a pixel
                // (220,80,60) differs by 20, 20 and 10 and is cleared, while (240,100,50) differs
                // by 40 and is kept.
                if (Math.abs(Color.red(px[k]) - Color.red(color)) <= size && Math.abs(Color.green(px[k]) - Color.green(color)) <= size
                        && Math.abs(Color.blue(px[k]) - Color.blue(color)) <= size) {
                    px[k] = 0;
                }
            }
            target.setPixels(px, 0, w, 0, 0, w, target.getHeight());
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Restore (mode 4) writes the shader's pixels over the stroke with SRC; every other mode
        // clears with CLEAR.
        paint.setXfermode(new PorterDuffXfermode(step[0] == 4 ? PorterDuff.Mode.SRC : PorterDuff.Mode.CLEAR));
        if (step[0] == 3) {
            // Under CLEAR, an inverse fill clears everything outside the loop and keeps the inside
            // (size 1); a plain winding fill clears the inside (size 0). The fill type is set on
            // the stored path itself on every replay.
            path.setFillType(size == 1 ? Path.FillType.INVERSE_WINDING : Path.FillType.WINDING);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(size);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            if (step[0] == 4) {
                // Because the shader is clamped and unscaled, a restore stroke paints back
                // sourceImage's pixels at the same bitmap coordinates.
                paint.setShader(new BitmapShader(sourceImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
        }
        new Canvas(target).drawPath(path, paint);
    }

    /** Records an edit already applied to bitmap; it drops what could have been redone. */
    public void add(Path path, int size, int[] step) {
        // Clearing from currentIndex + 1 drops the redo tail. With five entries and currentIndex 2
        // after two undos, entries 3 and 4 go, the new edit becomes entry 3, and currentIndex
        // becomes 3.
        paths.subList(currentIndex + 1, paths.size()).clear();
        sizes.subList(currentIndex + 1, sizes.size()).clear();
        steps.subList(currentIndex + 1, steps.size()).clear();
        paths.add(path);
        sizes.add(size);
        steps.add(step);
        currentIndex++;
        if (callback != null) {
            callback.updateUndoCount(currentIndex + 1, true);
            callback.updateRedoCount(0, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed, so it can reach other handlers.
        if (!drawEnabled || isLocked || bitmap == null) {
            return false;
        }
        Matrix inverse = new Matrix();
        // The inverse of the image matrix maps view coordinates to bitmap pixels, so paths are
        // stored at bitmap scale.
        getImageMatrix().invert(inverse);
        float[] p = {event.getX(), event.getY() + offset};
        inverse.mapPoints(p);
        int action = event.getActionMasked();
        if (mode == 2) {
            // Only a tap inside the bitmap starts a task, and only when none is running;
            // isAutoErasing blocks a second one.
            if (action == MotionEvent.ACTION_DOWN && !isAutoErasing && p[0] >= 0 && p[1] >= 0
                    && p[0] < bitmap.getWidth() && p[1] < bitmap.getHeight()) {
                autoEraseTarget = new Point((int) p[0], (int) p[1]);
                isAutoErasing = true;
                new AutoEraseTask(autoEraseTarget).execute();
            }
            // Colour mode consumes every touch, even the ones that start no task.
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            stroke = new Path();
            stroke.moveTo(p[0], p[1]);
        } else if (stroke != null) {
            stroke.lineTo(p[0], p[1]);
            boolean up = action == MotionEvent.ACTION_UP;
            // A loop stores its keep-inside flag; a stroke stores its diameter in bitmap pixels.
            // With the image shown at twice its size, radius 20 gives a diameter of 40 view
            // pixels, which maps to 20 bitmap pixels.
            int size = mode == 3 ? (cutInside ? 1 : 0) : (int) inverse.mapRadius(radius * 2);
            // Strokes show as they are drawn; a loop cuts when the finger lifts.
            if (mode != 3 || up) {
                // The whole stroke so far is redrawn on each move; clearing or restoring the same
                // pixels again leaves them unchanged.
                apply(bitmap, new int[]{mode}, stroke, size);
            }
            if (up) {
                // The stroke is recorded only on ACTION_UP. Its pixels are already in bitmap, so
                // add() only records it.
                add(stroke, size, new int[]{mode});
                stroke = null;
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While a loop is being drawn, its outline is drawn in the image's coordinates so it lines
        // up with the picture.
        if (stroke != null && mode == 3) {
            canvas.concat(getImageMatrix());
            canvas.drawPath(stroke, linePaint);
        }
    }

    /** Erases the colour at the target, with the current threshold, off the UI thread. */
    public class AutoEraseTask extends AsyncTask<Void, Void, Bitmap> {
        public final int[] step;

        public AutoEraseTask(Point target) {
            step = new int[]{2, target.x, target.y};
        }

        @Override
        protected void onPreExecute() {
            isLocked = true;
            progressDialog = ProgressDialog.show(getContext(), "", "Processing image...", true);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // The task edits a copy, so the shown bitmap is not changed while the background
            // thread works on it.
            Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The threshold is read when the task runs, and the same value is stored in the entry
            // so a replay matches.
            apply(out, step, new Path(), threshold);
            return out;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            bitmap = result;
            setImageBitmap(result);
            // Recorded with an empty path; a replay works from the step's tapped point alone.
            add(new Path(), threshold, step);
            progressDialog.dismiss();
            isLocked = false;
            isAutoErasing = false;
        }
    }
}
