/*
 * Builds the splash activity and advances the main looper's clock so its delayed work runs. It
 * then starts Home from the exact intent the splash fired and draws Home's whole window into a
 * PNG.
 */
package com.talvatec.haircut;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.talvatec.haircut.activities.HomeActivity;
import com.talvatec.haircut.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start: runs the launcher, lets its 2 s pass, follows it to Home and writes
 * target/screens/home.png. Not part of the default test run (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Runs everything posted on the main looper within the next two seconds, including delayed
        // posts.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Taken from the shadow's queue; its component and extras go to Home unchanged.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // visible() attaches the window, so the decor view is measured and laid out and has a size
        // to draw.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper();

        View screen = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path, resolved against the test process's working directory.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "home.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home is up: wrote " + new File(dir, "home.png").getAbsolutePath());
    }
}
