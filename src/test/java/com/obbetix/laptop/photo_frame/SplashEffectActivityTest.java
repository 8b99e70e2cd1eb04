/*
 * Tests SplashEffectActivity, which lays shape overlays over a photo and saves the result. The
 * photo must keep its colour inside the shape and turn grey outside it. One test drives the screen
 * end to end and samples the saved image. The others check the grayscale paint filter on one pixel
 * and processBg's masking on small hand-made bitmaps.
 */
package com.obbetix.laptop.photo_frame;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obbetix.laptop.photo_frame.utils.Effects;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashEffectActivityTest {

    @Test
    public void pickAShapeAndSave() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The photo is 400x300, red on its left half and blue on its right.
        Intent intent = new Intent().putExtra(SplashEffectActivity.EXTRA_IMAGE_PATH, TestPhotos.photo(Color.RED, Color.BLUE));
        SplashEffectActivity activity = Robolectric.buildActivity(SplashEffectActivity.class, intent).setup().get();
        LinearLayout simple = activity.findViewById(R.id.ll_simple_scroll);
        // Each shape row must offer exactly two shapes.
        assertEquals(2, simple.getChildCount());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.ll_complex_scroll)).getChildCount());
        // Picks the second simple shape. Its overlay arrives through Picasso, so the test waits
        // until the overlay holds Picasso's drawable.
        simple.getChildAt(1).findViewById(R.id.iv_gray).performClick();
        ImageView overlay = activity.findViewById(R.id.iv_move_overlay);
        TestPhotos.waitFor(() -> overlay.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // Picasso's fade-in
        Bitmap image = TestPhotos.save(activity, R.id.splash_container);
        // Points 30 px either side of the centre must show the photo's own red and blue, so the
        // chosen shape must keep the centre in colour.
        int x = image.getWidth() / 2, y = image.getHeight() / 2;
        assertTrue(TestPhotos.near(image.getPixel(x - 30, y), 255, 0, 0));
        assertTrue(TestPhotos.near(image.getPixel(x + 30, y), 0, 0, 255));
        // The corner lies outside the shape and must be grey, with equal red, green and blue.
        int corner = image.getPixel(5, 5);
        assertTrue(Color.red(corner) == Color.green(corner) && Color.green(corner) == Color.blue(corner));
    }

    @Test
    public void grayScaleDrainsTheColour() {
        Bitmap red = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Bitmap gray = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Effects.applyGrayScaleEffect(paint);
        new Canvas(gray).drawBitmap(red, 0, 0, paint);
        int pixel = gray.getPixel(0, 0);
        // Grey made from pure red must lie strictly between 0 and 255 with all three channels
        // equal, so the filter must mix the channels rather than keep or zero red.
        assertTrue(Color.red(pixel) > 0 && Color.red(pixel) < 255);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.green(pixel), Color.blue(pixel));
    }

    @Test
    public void processBgKeepsThePhotoOnlyWhereTheShapeIsOpaque() {
        Bitmap shape = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shape);
        // The shape is opaque black only from x 10 to 20 and transparent on its left half.
        canvas.clipRect(10, 0, 20, 10);
        canvas.drawColor(Color.BLACK);
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Bitmap overlay = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // The activity is built but never created, so processBg must work without the screen's
        // views or lifecycle.
        Bitmap result = Robolectric.buildActivity(SplashEffectActivity.class).get().processBg(shape, photo, overlay);
        // (3,5) lies in the transparent half and must stay clear; (16,5) lies in the opaque half
        // and must take the red photo, though the photo is 40x20, twice the shape's size.
        assertEquals(0, Color.alpha(result.getPixel(3, 5)));
        assertEquals(Color.RED, result.getPixel(16, 5));
    }
}
