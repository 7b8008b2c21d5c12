/*
 * Opens the preview on photos written by Activity_MyPhotosactivityTest.saved and works its
 * controls through real views: a swipe, Share, Delete and Back, plus the path for a file that
 * cannot be decoded. The intent carries only the start position. Because images arrive
 * asynchronously, each check waits with until before sampling pixels.
 */
package com.talvatec.haircut.activities;

import static com.talvatec.haircut.activities.Activity_MyPhotosactivityTest.bluish;
import static com.talvatec.haircut.activities.Activity_MyPhotosactivityTest.loaded;
import static com.talvatec.haircut.activities.Activity_MyPhotosactivityTest.saved;
import static com.talvatec.haircut.activities.SkinSmoothningActivityTest.shown;
import static com.talvatec.haircut.activities.SkinSmoothningActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.talvatec.haircut.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Activity_PreviewActivityTest {

    private static Activity_PreviewActivity open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_PreviewActivity.class)
                .putExtra("position", position);
        return Robolectric.buildActivity(Activity_PreviewActivity.class, intent).setup().get();
    }

    private static ImageView page(ViewPager pager) {
        // The image view of the pager's first child page.
        return pager.getChildAt(0).findViewById(R.id.image);
    }

    private static void touch(View view, int action, float x) {
        // Down time and event time are 0, y stays at 100 and there is no meta state; only the
        // action and x vary.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100, 0));
    }

    @Test
    public void swipesSharesDeletesTheShownPhotoAndBackCloses() throws Exception {
        File older = saved("IMG_1.jpg", Color.RED, 1_000_000L);
        File newer = saved("IMG_2.jpg", Color.BLUE, 2_000_000L);
        // Position 0 is the newest photo, the blue IMG_2.
        Activity_PreviewActivity activity = open(0);
        ViewPager pager = activity.findViewById(R.id.pager);
        until(() -> loaded(page(pager)));
        assertTrue(bluish(page(pager)));

        float w = pager.getWidth();
        // Dragging from 90% to 10% of the width moves to the next page, the older red photo.
        touch(pager, MotionEvent.ACTION_DOWN, w * 0.9f);
        touch(pager, MotionEvent.ACTION_MOVE, w * 0.5f);
        touch(pager, MotionEvent.ACTION_UP, w * 0.1f);
        assertEquals(1, pager.getCurrentItem());
        until(() -> loaded(page(pager)));
        assertTrue(Color.red(shown(page(pager)).getPixel(15, 15)) > 200 && !bluish(page(pager)));

        activity.findViewById(R.id.iv_share).performClick();
        // Share goes through a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT; its
        // stream uri points at the photo on screen.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(older.getAbsolutePath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        // Delete removes only the shown file; the pager reloads and, with one photo left, shows
        // the blue one and stays open.
        activity.findViewById(R.id.iv_delete).performClick();
        assertFalse(older.exists());
        assertTrue(newer.exists());
        until(() -> loaded(page(pager)));
        assertTrue(bluish(page(pager)));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreadablePhotoShowsFailImageAndToastDeletingTheLastCloses() throws Exception {
        File broken = saved("IMG_3.jpg", Color.RED, 1_000_000L);
        // Overwriting the JPEG with text keeps the file listed but makes decoding fail.
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not an image".getBytes());
        }
        Activity_PreviewActivity activity = open(0);
        ViewPager pager = activity.findViewById(R.id.pager);
        // Waits for the failure toast, then checks that the spinner is gone and the grey fail
        // image is drawn.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Image can't be decoded", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.loading).getVisibility());
        assertEquals(0xFF9E9E9E, shown(page(pager)).getPixel(10, 10));

        // Deleting the only photo empties the list, so the screen finishes.
        activity.findViewById(R.id.iv_delete).performClick();
        assertFalse(broken.exists());
        assertTrue(activity.isFinishing());
    }
}
