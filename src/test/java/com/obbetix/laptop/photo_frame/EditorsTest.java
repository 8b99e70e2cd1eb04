/*
 * Robolectric tests with native graphics that open each editor with a photo file made by
 * TestPhotos, use it as a user would, render editor_container through TestPhotos.save and check
 * chosen pixels. Each checked spot falls clearly inside one part of the result: the sharp photo,
 * the blurred background, one mirror half or the frame.
 */
package com.obbetix.laptop.photo_frame;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each editor opened with a photo that the test makes, used and saved; the saved image follows
 * the editor's pixel rule.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorsTest {

    /**
     * Blurring red next to blue mixes them, so a pixel with more than 60 in both red and blue
     * comes from the blurred copy and not from a sharp red or blue area.
     */
    private static boolean blurred(int color) {
        return Color.red(color) > 60 && Color.blue(color) > 60;
    }

    @Test
    public void blurSquareShowsThePhotoOverItsBlurredCopy() throws Exception {
        // A photo with red and blue parts: its blurred copy mixes them, while the sharp photo
        // keeps pure red.
        Intent intent = new Intent().putExtra(BlurSqureActivity.EXTRA_BLUR_IMAGE_PATH, TestPhotos.photo(Color.RED, Color.BLUE));
        Bitmap image = TestPhotos.save(Robolectric.buildActivity(BlurSqureActivity.class, intent).setup().get(), R.id.editor_container);
        // Inside the sharp photo the pixel stays red, and near the top edge only the blurred
        // background shows.
        assertTrue(TestPhotos.near(image.getPixel(100, 130), 255, 0, 0));
        assertTrue(blurred(image.getPixel(130, 3)));
    }

    @Test
    public void mirrorShowsTheLeftHalfAndItsMirrorImage() throws Exception {
        // Column 20 falls in the red part and column 110 in the green part of the kept left half.
        Intent intent = new Intent().putExtra(MirrorActivity.EXTRA_MIRROR_IMAGE_PATH,
                TestPhotos.photo(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW));
        Bitmap image = TestPhotos.save(Robolectric.buildActivity(MirrorActivity.class, intent).setup().get(), R.id.editor_container);
        assertTrue(TestPhotos.near(image.getPixel(20, 130), 255, 0, 0));
        assertTrue(TestPhotos.near(image.getPixel(110, 130), 0, 255, 0));
        // Columns 20 and 239, and 110 and 149, each add up to 259, so each pair lies at the same
        // distance from the middle line at 129.5 and has to match.
        assertEquals(image.getPixel(20, 130), image.getPixel(239, 130));
        assertEquals(image.getPixel(110, 130), image.getPixel(149, 130));
    }

    @Test
    public void snapShowsTheSharpPhotoInsideTheTappedShape() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Forty stripes alternating red and blue blur to a mix, while the sharp photo still shows
        // pure red at the checked spot.
        int[] stripes = new int[40];
        for (int i = 0; i < stripes.length; i++) {
            stripes[i] = i % 2 == 0 ? Color.RED : Color.BLUE;
        }
        Intent intent = new Intent().putExtra(SnapActivity.EXTRA_SNAP_IMAGE_PATH, TestPhotos.photo(stripes));
        SnapActivity activity = Robolectric.buildActivity(SnapActivity.class, intent).setup().get();
        RecyclerView shapes = activity.findViewById(R.id.rv_shapes);
        // The rectangle, which holds this corner pixel that the first shape, the circle, leaves out.
        shapes.findViewHolderForAdapterPosition(2).itemView.performClick();
        Bitmap image = TestPhotos.save(activity, R.id.editor_container);
        // Inside the rectangle the sharp photo shows, and the corner at 5,5 shows the blurred
        // background.
        assertTrue(TestPhotos.near(image.getPixel(31, 57), 255, 0, 0));
        assertTrue(blurred(image.getPixel(5, 5)));
    }

    @Test
    public void blenderLaysThePhotoOverThePickedBackgroundAtTheChosenOpacity() throws Exception {
        Intent intent = new Intent().putExtra(BlenderActivity.EXTRA_BLEND_IMAGE_PATH, TestPhotos.photo(Color.RED));
        BlenderActivity activity = Robolectric.buildActivity(BlenderActivity.class, intent).setup().get();
        // pickImage(null) starts the picker, and TestPhotos.pick then hands the blue photo back as
        // the picked result.
        activity.pickImage(null);
        TestPhotos.pick(activity, TestPhotos.photo(Color.BLUE));
        ((SeekBar) activity.findViewById(R.id.sb_opacity)).setProgress(25);
        Bitmap image = TestPhotos.save(activity, R.id.editor_container);
        // Red at alpha 0.25 over blue gives red 0.25 × 255 ≈ 64 and blue 0.75 × 255 ≈ 191.
        assertTrue(TestPhotos.near(image.getPixel(130, 130), 64, 0, 191));
        // At this corner the layer doesn't reach, only the blue background shows.
        assertTrue(TestPhotos.near(image.getPixel(5, 5), 0, 0, 255));
    }

    @Test
    public void framesPutThePhotoUnderTheTappedFrame() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        FramesActivity activity = Robolectric.buildActivity(FramesActivity.class).setup().get();
        activity.pickImage(null);
        TestPhotos.pick(activity, TestPhotos.photo(Color.GREEN));
        RecyclerView frames = activity.findViewById(R.id.rv_frames);
        // Tapping item 1 selects frame_2, whose colour the corner pixel must show, while the green
        // photo shows in the middle.
        frames.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_frame).performClick();
        Bitmap image = TestPhotos.save(activity, R.id.editor_container);
        assertTrue(TestPhotos.near(image.getPixel(3, 3), 0x21, 0x96, 0xF3));
        assertTrue(TestPhotos.near(image.getPixel(130, 130), 0, 255, 0));
    }
}
