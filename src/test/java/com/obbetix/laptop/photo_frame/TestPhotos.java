/*
 * Static helpers that the editor tests chain together. A generated photo is fed to a screen as a
 * picker's answer, and the screen's asynchronous work is pumped through the main looper until a
 * condition holds. The saved output is then read back from the gallery folder and checked with
 * loose colour comparisons. The helpers share no state, but save expects the gallery folder to be
 * empty beforehand, since it asserts exactly one file.
 */
package com.obbetix.laptop.photo_frame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Photos that the tests make, the editors' pick and save as a user does them, and waiting for the
 * main looper's work.
 */
final class TestPhotos {

    /**
     * A 400x300 PNG of equal vertical stripes in these colours; returns its path.
     */
    static String photo(int... stripes) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < stripes.length; i++) {
            // save/restore undoes each clip, so the next stripe isn't clipped to the previous one.
            canvas.save();
            // Stripe edges use integer division: with three stripes they fall at x 0, 133, 266 and
            // 400, so the widths are 133, 133 and 134.
            canvas.clipRect(400 * i / stripes.length, 0, 400 * (i + 1) / stripes.length, 300);
            canvas.drawColor(stripes[i]);
            canvas.restore();
        }
        // Each call writes a new temp file, so photos from one test never overwrite another's.
        File file = File.createTempFile("photo", ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Runs the main looper, as Picasso's and AsyncTask's deliveries need, until done holds.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 100 ms looper time plus a 20 ms real sleep, about 2 s of real
        // waiting; the sleep gives background threads time to post their results.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Whether the colour is near this red, green and blue.
     */
    static boolean near(int color, int red, int green, int blue) {
        // Each channel must be within 39 of its target; for example, red 220 is near 255 but 210
        // is not.
        return Math.abs(Color.red(color) - red) < 40 && Math.abs(Color.green(color) - green) < 40
                && Math.abs(Color.blue(color) - blue) < 40;
    }

    /**
     * Answers the picker that the activity started last with this photo.
     */
    static void pick(Activity activity, String path) {
        ShadowActivity shadow = shadowOf(activity);
        // getNextStartedActivity takes the oldest unread intent, so the picker must be the only
        // started intent not yet read.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
    }

    /**
     * Presses Save; checks the saved dialog and the one image of the container's size in the
     * gallery folder, and returns that image.
     */
    static Bitmap save(Activity activity, int container) throws InterruptedException {
        activity.findViewById(R.id.iv_save).performClick();
        // The dialog's appearance is taken as the sign that saving has ended before the folder is
        // read.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle);
        assertEquals("Image Saved Successfully!", title.getText().toString());
        File[] saved = DirType.GALLERY.getDir(activity).listFiles();
        // Exactly one file must exist, so the gallery folder must start empty in each test.
        assertEquals(1, saved.length);
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        View view = activity.findViewById(container);
        // The saved image must have the container view's size, not the source photo's.
        assertEquals(view.getWidth(), image.getWidth());
        assertEquals(view.getHeight(), image.getHeight());
        return image;
    }
}
