/*
 * Handles a tap on a filter thumbnail. A tap on the position already stored in the static
 * FilterState.selectedPosition does nothing. A tap on a new position updates an ad counter in
 * preferences, applies the edge-scroll check and records the position. It then starts a background
 * task that builds the named filter, hands it to the live GPU view, and renders currentBitmap
 * through a separate offscreen EGL context. The result is shown in imageView, with a loading
 * dialog shown for the duration.
 */
package com.talvatec.haircut.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.talvatec.haircut.R;

import javax.microedition.khronos.egl.EGL10;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

import unnamed.AdOptions;
import unnamed.BitmapUploadTask;
import unnamed.BlurFilter;
import unnamed.EmbossFilter;
import unnamed.ExposureFilter;
import unnamed.FilterChangeTask;
import unnamed.FilterRenderer;
import unnamed.FilterState;
import unnamed.GammaFilter;
import unnamed.GrayscaleFilter;
import unnamed.HazeFilter;
import unnamed.HueFilter;
import unnamed.ImageDeleteTask;
import unnamed.ImageFilter;
import unnamed.InvertFilter;
import unnamed.LoadingDialog;
import unnamed.LookupFilter;
import unnamed.MonochromeFilter;
import unnamed.OffscreenBuffer;
import unnamed.RgbFilter;
import unnamed.SepiaFilter;
import unnamed.SharpenFilter;
import unnamed.SketchFilter;
import unnamed.TwoInputFilter;
import unnamed.VignetteFilter;

public class FilterClickListener implements View.OnClickListener
{
    public final MainActivity.FilterAdapter holder;
    public final int position;

    public FilterClickListener(MainActivity.FilterAdapter holder, int position)
    {
        this.holder = holder;
        this.position = position;
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void onClick(View v)
    {
        // Because selectedPosition is set before the task starts, repeating a tap on the same item
        // while it renders does nothing; a tap on a different item starts another task.
        if (position != FilterState.selectedPosition)
        {
            // The stored count climbs 0, 1, 2, 3, 4 on successive filter changes; the change that
            // finds 4 shows the interstitial and resets it to 0, so an ad appears on every fifth
            // change.
            if(Integer.valueOf(holder.outer.prefs.preferences.getInt("adFilterCnt",0)) == 4){
                holder.outer.interstitial.show(holder.outer, AdOptions.DEFAULT);
                holder.outer.prefs.editor.putInt("adFilterCnt",0);
                holder.outer.prefs.editor.commit();
            }else {
                holder.outer.prefs.editor.putInt("adFilterCnt",Integer.valueOf(holder.outer.prefs.preferences.getInt("adFilterCnt",0))+1);
                holder.outer.prefs.editor.commit();
            }

            // keep the neighbour of an item at the edge of the strip in view
            int index = holder.outer.linearLayoutManager.T0();
            int last = holder.outer.linearLayoutManager.U0();
            if(position == index || position == (index+1)){
                if(position != 0){
                    holder.outer.recyclerView.e0(position-1);
                }
            }else if(position == last || position == (last-1)){
                holder.outer.recyclerView.e0(position+1);
            }
            FilterState.selectedPosition = position;

            // onPreExecute shows the dialog on the UI thread, doInBackground builds and renders
            // off it, and onPostExecute shows the result and dismisses the dialog.
            new AsyncTask<Void,Void,Void>() {
                public Bitmap resultBitmap;
                @Override
                public Void doInBackground(Void... voids)
                {
                    ImageFilter selectedFilter = null;
                    // A name with no matching case leaves selectedFilter null, so the live view
                    // keeps its current filter, but the offscreen render below still runs with
                    // that existing filter.
                    switch (holder.outer.filterNames[position])
                    {
                        case "Exposure":
                            // Only Exposure, Hue, Gamma and Vignette depend on intensity: a
                            // quarter of it, ten times it, the value itself, and a quarter for
                            // both PointF coordinates.
                            selectedFilter = new ExposureFilter(holder.outer.intensity / 4);
                            break;
                        case "Sketch":
                            selectedFilter = new SketchFilter();
                            break;
                        case "Red":
                            selectedFilter = new RgbFilter(1.2f, 1f, 1f);
                            break;
                        case "Green":
                            selectedFilter = new RgbFilter(1f, 1.2f, 1f);
                            break;
                        case "Blue":
                            selectedFilter = new RgbFilter(1f, 1f, 1.2f);
                            break;
                        case "Hue":
                            selectedFilter = new HueFilter(holder.outer.intensity * 10);
                            break;
                        case "Mono":
                            selectedFilter = new MonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                            break;
                        case "Invert":
                            selectedFilter = new InvertFilter();
                            break;
                        case "Blur":
                            selectedFilter = new BlurFilter();
                            break;
                        case "Gamma":
                            selectedFilter = new GammaFilter(holder.outer.intensity);
                            break;
                        case "Gray":
                            selectedFilter = new GrayscaleFilter();
                            break;
                        case "Emboss":
                            selectedFilter = new EmbossFilter();
                            break;
                        case "Sepia":
                            selectedFilter = new SepiaFilter();
                            break;
                        case "Vignette":
                            selectedFilter = new VignetteFilter(new PointF(holder.outer.intensity/4, holder.outer.intensity/4), new float[]{0.3f, 0.0f, 0.0f}, 0.1f, 0.7f);
                            break;
                        case "Sharpen":
                            // Sharpness is set both on the field and through setFloat at
                            // sharpnessLocation, both with 2.0.
                            SharpenFilter sharpness = new SharpenFilter();
                            sharpness.sharpness = 2.0f;
                            sharpness.setFloat(sharpness.sharpnessLocation, 2.0f);
                            selectedFilter = sharpness;
                            break;
                        case "Lookup":
                            TwoInputFilter amatorkaFilter = new LookupFilter();
                            // The Lookup filter's second input is decoded from the lookup_amatorka
                            // drawable each time it is chosen.
                            amatorkaFilter.setBitmap(BitmapFactory.decodeResource(holder.outer.getResources(), R.drawable.lookup_amatorka));
                            selectedFilter = amatorkaFilter;
                            break;
                        case "Haze":
                            selectedFilter = new HazeFilter();
                            break;
                    }
                    if (selectedFilter != null)
                    {
                        // the renderer swaps the filter on its GL thread
                        holder.outer.gpuFilter.filter = selectedFilter;
                        holder.outer.gpuFilter.renderer.runOnDraw(new FilterChangeTask(holder.outer.gpuFilter.renderer, selectedFilter));
                    }

                    // Position 0 returns currentBitmap unfiltered, and so does a null bitmap in
                    // the other branch: resultBitmap then stays null and onPostExecute sets a null
                    // image.
                    if (position == 0)
                    {
                        if (holder.outer.currentBitmap != null)
                            resultBitmap = holder.outer.currentBitmap;
                    } else if (holder.outer.currentBitmap != null)
                    {
                        // the width is rounded down to an even number before rendering
                        int origWidth = holder.outer.currentBitmap.getWidth();
                        // Example: a width of 1081 becomes 1080, while 1080 stays. The narrowed
                        // copy replaces currentBitmap, so later renders start from it.
                        int width = (origWidth % 2 == 0) ? origWidth : origWidth - 1;

                        holder.outer.currentBitmap = Bitmap.createScaledBitmap(holder.outer.currentBitmap, width, holder.outer.currentBitmap.getHeight(), true);
                        Bitmap source = holder.outer.currentBitmap;

                        // The offscreen renderer shares the filter object of the live view and
                        // copies its flip flags; rotation 1 and scaleType 2 are fixed here.
                        FilterRenderer renderer = new FilterRenderer(holder.outer.gpuFilter.filter);
                        renderer.flipHorizontal = holder.outer.gpuFilter.renderer.flipHorizontal;
                        renderer.flipVertical = holder.outer.gpuFilter.renderer.flipVertical;
                        renderer.rotation = 1;
                        renderer.adjustImageScaling();
                        renderer.scaleType = 2;

                        OffscreenBuffer buffer = new OffscreenBuffer(source.getWidth(), source.getHeight());
                        buffer.renderer = renderer;
                        // The surface callbacks run only when the current thread's name equals
                        // threadOwner; otherwise an error is logged and the renderer is left
                        // without them.
                        if (!Thread.currentThread().getName().equals(buffer.threadOwner))
                        {
                            Log.e("PixelBuffer", "setRenderer: This thread does not own the OpenGL context.");
                        } else
                        {
                            buffer.renderer.onSurfaceCreated(buffer.gl, buffer.eglConfig);
                            buffer.renderer.onSurfaceChanged(buffer.gl, buffer.width, buffer.height);
                        }

                        // The source upload is queued with runOnDraw rather than run at once, so
                        // it depends on the frame draws below.
                        renderer.runOnDraw(new BitmapUploadTask(renderer, source, false));

                        Bitmap bitmap;
                        if (buffer.renderer == null)
                        {
                            Log.e("PixelBuffer", "getBitmap: Renderer was not set.");
                            bitmap = null;
                        } else if (Thread.currentThread().getName().equals(buffer.threadOwner))
                        {
                            // The frame is drawn twice before the pixels are read.
                            // GPUImageNativeLibrary.adjustBitmap then fills a new ARGB_8888 bitmap
                            // of the buffer's size from the current GL framebuffer.
                            buffer.renderer.onDrawFrame(buffer.gl);
                            buffer.renderer.onDrawFrame(buffer.gl);
                            GPUImageNativeLibrary.adjustBitmap(buffer.bitmap = Bitmap.createBitmap(buffer.width, buffer.height,
                                    Bitmap.Config.ARGB_8888));
                            bitmap = buffer.bitmap;
                        } else
                        {
                            Log.e("PixelBuffer", "getBitmap: This thread does not own the OpenGL context.");
                            bitmap = null;
                        }

                        // Cleanup follows the same queue pattern: the filter is destroyed, an
                        // ImageDeleteTask is queued, and two more frames are drawn so it runs
                        // before the EGL objects go away.
                        holder.outer.gpuFilter.filter.destroy();
                        renderer.runOnDraw(new ImageDeleteTask(renderer));
                        buffer.renderer.onDrawFrame(buffer.gl);
                        buffer.renderer.onDrawFrame(buffer.gl);

                        // release the offscreen EGL context
                        buffer.egl10.eglMakeCurrent(buffer.eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                        // The surface and context are destroyed after being unbound, and the
                        // display is terminated last.
                        buffer.egl10.eglDestroySurface(buffer.eglDisplay, buffer.eglSurface);
                        buffer.egl10.eglDestroyContext(buffer.eglDisplay, buffer.eglContext);
                        buffer.egl10.eglTerminate(buffer.eglDisplay);

                        // The live renderer is given a FilterChangeTask with the same filter
                        // object that was destroyed above.
                        holder.outer.gpuFilter.renderer.runOnDraw(new FilterChangeTask(holder.outer.gpuFilter.renderer, holder.outer.gpuFilter.filter));
                        // bitmap is null when either thread-ownership check failed, and that null
                        // reaches imageView.
                        resultBitmap = bitmap;
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid)
                {
                    super.onPostExecute(aVoid);
                    // Runs on the UI thread, so the image, the a_3 call and the dialog dismissal
                    // happen after the render finishes, even when the result is null.
                    holder.outer.imageView.setImageBitmap(resultBitmap);
                    holder.a_3.a();
                    LoadingDialog.dismiss();
                }

                @Override
                public void onPreExecute()
                {
                    super.onPreExecute();
                    LoadingDialog.show(holder.outer);
                }
            }.execute();
        }
    }
}
