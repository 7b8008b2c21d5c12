/*
 * Checks how each entry point on the home screen turns a picked or captured photo into the next
 * screen. Native graphics mode makes the PNG files written by photo() decode to real pixels, and
 * the Photos provider stands in for MediaStore by answering every query from the shared photos
 * list. setUp grants storage and camera permission and opens home before each test. pick() then
 * answers home's pending activity-for-result with a file URI and returns what home starts next, so
 * a tap that starts such a request must come before each pick().
 */
package com.talvatec.haircut.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.haircut.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gallery.GalleryFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeRoutingTest {
    /**
     * Static because Robolectric creates the Photos provider itself and the provider can only
     * reach test data this way; setUp clears it so rows from one test never appear in the next.
     */
    static final List<String> photos = new ArrayList<>();
    HomeActivity home;

    /** The device's photo library, as MediaStore serves it. */
    public static class Photos extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query, whatever its uri, projection or selection, returns one DATA column with one
         * row per path in photos; an empty list gives an empty cursor.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : photos) cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Writes a 40 by 30 PNG filled with one colour into the app cache and returns its absolute
     * path; PNG at quality 100 is lossless, so a single pixel read back equals the colour given.
     */
    static String photo(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Before
    public void setUp() {
        photos.clear();
        Application app = RuntimeEnvironment.getApplication();
        // Granting both permissions up front sends taps straight to the picker or camera; only the
        // refusal test takes the permission path, by denying again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Takes the latest activity-for-result request, answers it with RESULT_OK and a file URI for
     * path, and returns the next activity home starts in response.
     */
    private Intent pick(String path) {
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        return shadowOf(home).getNextStartedActivity();
    }

    private void tapTool(int position) {
        ((RecyclerView) home.findViewById(R.id.recycler_view_tools)).findViewHolderForPosition(position, false).itemView.performClick();
    }

    @Test
    public void eachToolPicksAPhotoAndOpensItsScreenWithIt() throws Exception {
        String path = photo("tool.png", 0xFF336699);
        // Indexes match the home tool list; Scrapbook at 4 is null because it opens the gallery
        // instead of a single-photo screen, which the collage test covers.
        Class<?>[] screens = {DripActivity.class, NeonActivity.class, RemoveBgActivity.class, PortraitActivity.class, null, BorderActivity.class};
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] == null) continue;
            tapTool(i);
            Intent started = pick(path);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Each screen receives the decoded photo in a public static currentResult field, read
            // here by reflection; pixel (5,5) must still be the fill colour, showing the file was
            // decoded and not replaced.
            Bitmap result = (Bitmap) screens[i].getField("currentResult").get(null);
            assertEquals(0xFF336699, result.getPixel(5, 5));
            // Only the cutout tool at position 2 adds an openFrom extra, with the value
            // openFromRemove.
            if (i == 2) assertEquals("openFromRemove", started.getStringExtra("openFrom"));
        }
    }

    @Test
    public void editorAndCameraOpenTheEditorWithTheFile() throws Exception {
        String path = photo("edit.png", 0xFF00FF00);
        home.findViewById(R.id.relativeLayoutEditor).performClick();
        Intent editor = pick(path);
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the plain file path, not a URI, in SELECTED_PHOTOS.
        assertEquals(path, editor.getStringExtra("SELECTED_PHOTOS"));
        // A picked photo that the photo library has no row for: nothing opens and the user is told.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        Uri unknown = Uri.parse("content://media/external/images/media/9");
        // The resolver can open this content URI, but Photos has no row for it because setUp
        // emptied the list, so home cannot turn it into a file path.
        shadowOf(home.getContentResolver()).registerInputStream(unknown, new FileInputStream(path));
        home.findViewById(R.id.relativeLayoutEditor).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(unknown));
        // The intent seen next is a pick rather than the editor, and the toast reports the
        // failure.
        assertEquals(Intent.ACTION_PICK, shadowOf(home).getNextStartedActivity().getAction());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());


        home.findViewById(R.id.relativeLayoutCamera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Capture uses request code 1 and passes the camera a content URI, not a file URI, whose
        // path ends with the name of the photo file home created.
        assertEquals(1, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The capture reply carries no data, so home relies on the file it created and hands
        // photoFileHelper.currentPhotoPath to the editor.
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        editor = shadowOf(home).getNextStartedActivity();
        assertEquals(home.photoFileHelper.currentPhotoPath, editor.getStringExtra("SELECTED_PHOTOS"));
        assertTrue(output.getPath().endsWith(new File(home.photoFileHelper.currentPhotoPath).getName()));
        ShadowLooper.idleMainLooper();
        // Once the looper runs, the first recorded broadcast carries photoFileHelper.filePath as
        // its data URI.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Uri.fromFile(new File(home.photoFileHelper.filePath)), scan.getData());
    }

    @Test
    public void collageAndScrapbookPickSeveralPhotosForTheCollage() throws Exception {
        // The gallery reads its grid through MediaStore, so the provider must be registered and
        // filled before the gallery opens.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        photos.addAll(Arrays.asList(photo("a.png", 0xFFFF0000), photo("b.png", 0xFF0000FF), photo("c.png", 0xFF00FF00)));
        // Tool 4 opens the gallery fragment; back then hides the fragment without finishing home.
        tapTool(4);
        ShadowLooper.idleMainLooper();
        GalleryFragment gallery = home.galleryFragment;
        assertTrue(gallery.isVisible());
        home.onBackPressed();
        assertFalse(gallery.isVisible());
        assertFalse(home.isFinishing());

        home.findViewById(R.id.relativeLayoutCollage).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(gallery.isVisible());
        RecyclerView grid = gallery.root.findViewById(R.id.gallery_grid);
        // Done with only one photo selected starts nothing; with rows 0 and 2 selected it starts
        // CollageActivity with those two paths in selected_paths and hides the gallery.
        grid.findViewHolderForPosition(0, false).itemView.performClick();
        gallery.root.findViewById(R.id.button_done).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        grid.findViewHolderForPosition(2, false).itemView.performClick();
        gallery.root.findViewById(R.id.button_done).performClick();
        Intent collage = shadowOf(home).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), collage.getComponent().getClassName());
        assertEquals(Arrays.asList(photos.get(0), photos.get(2)), collage.getStringArrayListExtra("selected_paths"));
        assertFalse(gallery.isVisible());

        home.findViewById(R.id.relativeLayoutCollage).performClick();
        ShadowLooper.idleMainLooper();
        // Reopening starts from an empty selection: the counter reads 0/4 and the strip of chosen
        // photos has no children, so rows picked earlier do not carry over.
        assertEquals("0/4", gallery.infoView.getText().toString());
        assertEquals(0, gallery.selectedContainer.getChildCount());
        grid.findViewHolderForPosition(1, false).itemView.performClick();
        grid.findViewHolderForPosition(2, false).itemView.performClick();
        gallery.root.findViewById(R.id.button_done).performClick();
        collage = shadowOf(home).getNextStartedActivity();
        assertEquals(Arrays.asList(photos.get(1), photos.get(2)), collage.getStringArrayListExtra("selected_paths"));
    }

    @Test
    public void refusedPermissionShowsSettingsAndCancelledPickStaysHome() {
        // With read permission denied, tapping a tool shows a dialog whose positive button opens
        // this app's details page in system settings.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tapTool(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tapTool(0);
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // A cancelled pick opens no tool screen; the intent seen next is a chooser and home keeps
        // running.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        // A permission request that the system interrupts answers with empty arrays.
        home.onRequestPermissionsResult(52, new String[0], new int[0]);
        // Empty arrays for request code 52 must neither add the fragment tagged myFragmentTag nor
        // finish home.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("myFragmentTag"));
        assertFalse(home.isFinishing());
    }
}
