/*
 * Tests the start screen's pick-then-edit paths under Robolectric with native graphics, so
 * generated photos really encode and decode. Each button starts a picker, which the tests answer
 * with a file Uri of a generated photo. They then check what StartActivity starts next: the effect
 * editor with the photo's path, or for blending the crop screen, whose square result leads on to
 * BlenderActivity. They also check that the chosen button survives recreation and that a cancelled
 * pick or an unreadable image starts no editor.
 */
package com.obbetix.laptop.photo_frame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickAndCropTest {
    /**
     * JUnit makes a new instance of the class for each test method, so every test gets a fresh
     * StartActivity with an empty started-activity queue.
     */
    private final StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
    private final ShadowActivity start = shadowOf(activity);

    /** Clicks the button and answers the picker; returns what StartActivity starts next. */
    private Intent pick(int button, int resultCode, Intent picked) {
        // The first getNextStartedActivity takes the picker intent off the queue, so the second
        // returns only what the result handler starts, or null if it starts nothing.
        activity.findViewById(button).performClick();
        start.receiveResult(start.getNextStartedActivity(), resultCode, picked);
        return start.getNextStartedActivity();
    }

    /** Opens the crop screen with this intent and presses Crop; returns the screen. */
    private ShadowActivity crop(Intent intent) {
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        // Child 0 of the content view is the crop screen's LinearLayout and its child 1 is the
        // Crop button, so a change in that layout order breaks this helper.
        ViewGroup layout = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(1).performClick();
        return shadowOf(cropper);
    }

    @Test
    public void pickOpensTheEffectsEditorWithThePath() throws Exception {
        String path = TestPhotos.photo(Color.RED);
        // The magic effect button leads to MirrorActivity, which must receive the picked file's
        // path unchanged.
        Intent editor = pick(R.id.iv_magic_effect, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        assertEquals(MirrorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(path, editor.getStringExtra(MirrorActivity.EXTRA_MIRROR_IMAGE_PATH));
    }

    @Test
    public void theChosenEffectOutlivesRecreation() throws Exception {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        controller.get().findViewById(R.id.iv_magic_effect).performClick();
        Intent picker = shadowOf(controller.get()).getNextStartedActivity();
        // The result reaches a new activity instance, so which button was pressed must survive
        // recreation, not only live in the old instance.
        ShadowActivity recreated = shadowOf(controller.recreate().get());
        recreated.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(TestPhotos.photo(Color.RED)))));
        assertEquals(MirrorActivity.class.getName(), recreated.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blendingCropsASquareBeforeItsEditor() throws Exception {
        // A 400x300 photo, red on the left half and blue on the right.
        Intent cropIntent = pick(R.id.iv_photo_blending, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(TestPhotos.photo(Color.RED, Color.BLUE)))));
        ShadowActivity cropper = crop(cropIntent);
        assertEquals(Activity.RESULT_OK, cropper.getResultCode());
        // The crop's result intent goes back to StartActivity with the same intent that started
        // the crop.
        start.receiveResult(cropIntent, Activity.RESULT_OK, cropper.getResultIntent());
        Intent blender = start.getNextStartedActivity();
        assertEquals(BlenderActivity.class.getName(), blender.getComponent().getClassName());
        Bitmap square = BitmapFactory.decodeFile(blender.getStringExtra(BlenderActivity.EXTRA_BLEND_IMAGE_PATH));
        // The crop takes min(400, 300) = 300 as its side, so the blender must get a 300x300 image.
        assertEquals(300, square.getWidth());
        assertEquals(300, square.getHeight());
    }

    @Test
    public void nothingOpensWithoutAPhoto() throws Exception {
        // A cancelled pick with no data must start nothing.
        assertNull(pick(R.id.iv_blur_effect, Activity.RESULT_CANCELED, null));
        // A path that doesn't decode still reaches the crop screen, which then answers with the
        // error code.
        Intent cropIntent = pick(R.id.iv_photo_blending, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("not-an-image.png"))));
        ShadowActivity cropper = crop(cropIntent);
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, cropper.getResultCode());
        // Neither the crop error result nor a cancelled crop may start an editor.
        start.receiveResult(cropIntent, cropper.getResultCode(), cropper.getResultIntent());
        start.receiveResult(cropIntent, Activity.RESULT_CANCELED, null);
        assertNull(start.getNextStartedActivity());
    }
}
