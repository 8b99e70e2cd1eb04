/*
 * Smoke test that reads the package's launch intent and instantiates the activity class it names
 * through reflection. It asserts that the class is StartActivity, then draws the decor view into a
 * bitmap and compresses it as a PNG.
 */
package com.obbetix.laptop.photo_frame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;

/**
 * Starts the app as a launcher would: the manifest's launcher entry, built under Robolectric. The
 * screen is written to target/start_screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the manifest entry, not a literal, so a changed launcher activity
        // fails the equality check below rather than compilation.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(StartActivity.class, activity.getClass());
        View screen = activity.getWindow().getDecorView();
        // The decor view has its laid-out size after setup(); a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the test's working directory, and the target folder must already
        // exist or FileOutputStream throws.
        try (OutputStream out = new FileOutputStream("target/start_screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
