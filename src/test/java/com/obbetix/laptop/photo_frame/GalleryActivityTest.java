/*
 * Fills the gallery folder with two saved bitmaps and drives GalleryActivity under Robolectric
 * through viewing and deleting. A tap on a tile must start a view intent. The first menu item must
 * show check boxes on the tiles, and back with a box ticked must keep the screen open and clear
 * the tick. A second menu press with a box ticked must remove exactly that file and its grid item.
 */
package com.obbetix.laptop.photo_frame;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.obbetix.laptop.photo_frame.utils.FileUtils;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Test
    public void showsOpensAndDeletesTheCheckedImage() {
        // Picasso takes its context from this provider, and Robolectric does not start providers
        // on its own, so the adapter's image loading needs this first.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // Saving the same bitmap twice must still give two separate files, which is why the grid
        // expects two items.
        FileUtils.saveBitmapToLocal(DirType.GALLERY, bitmap, RuntimeEnvironment.getApplication());
        FileUtils.saveBitmapToLocal(DirType.GALLERY, bitmap, RuntimeEnvironment.getApplication());
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        RecyclerView grid = activity.findViewById(R.id.rv_gallery);
        assertEquals(2, grid.getAdapter().getItemCount());

        // The view intent must carry a content Uri, not a file Uri.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivGallery).performClick();
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());

        // Idling the main looper after menu item 0 lets the posted UI work run before a view
        // holder is looked up.
        shadow.clickMenuItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.acCheckBoxDelete).performClick();
        // Back with a box ticked must leave delete mode rather than finish the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadow.clickMenuItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // After delete mode is entered again, the earlier tick must be gone.
        CheckBox unticked = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.acCheckBoxDelete);
        assertFalse(unticked.isChecked());
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.acCheckBoxDelete).performClick();
        // With the second box ticked, menu item 0 deletes, leaving one file on disk and one
        // adapter item.
        shadow.clickMenuItem(0);
        assertEquals(1, DirType.GALLERY.getDir(activity).listFiles().length);
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
