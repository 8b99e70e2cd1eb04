/*
 * Robolectric tests for the two adapters that show assets, with native graphics so that decoded
 * bitmaps hold real pixels. Each test builds a plain Activity, lets Picasso load the asset images,
 * and checks a pixel of each loaded image against an expected colour. The IconAdapter test also
 * checks that clicking an item passes on its string tag.
 */
package com.obbetix.laptop.photo_frame;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.obbetix.laptop.photo_frame.adapter.BannerPagerAdapter;
import com.obbetix.laptop.photo_frame.adapter.IconAdapter;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdaptersTest {
    /**
     * The first circle shape, in the Uri form that FileUtils.getAssetItems produces.
     */
    private static final String CIRCLE = "file:///android_asset/shape_circle/circle_1.png";
    private Activity activity;

    @Before
    public void setUp() {
        // Picasso takes its context from this provider, so it must be set up before any adapter
        // loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Waits for Picasso's image, and gives its pixel a quarter in from the top left. */
    private static int loadedPixel(ImageView view) throws InterruptedException {
        // Checking for a PicassoDrawable makes sure the loaded image has replaced any placeholder
        // before a pixel is read.
        TestPhotos.waitFor(() -> view.getDrawable() != null && view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(view.getDrawable().getIntrinsicWidth() / 4,
                view.getDrawable().getIntrinsicHeight() / 4);
    }

    @Test
    public void bannerPagesShowTheirAssetImage() throws Exception {
        BannerPagerAdapter adapter = new BannerPagerAdapter(activity, Arrays.asList(CIRCLE));
        View page = (View) adapter.instantiateItem(new ViewPager(activity), 0);
        // instantiateItem builds the page for position 0, and its banner view must show the circle
        // asset's colour.
        assertTrue(TestPhotos.near(loadedPixel(page.findViewById(R.id.iv_banner)), 0xE9, 0x1E, 0x63));
        assertNotNull(adapter.loadBitmapFromAssets(activity, "shape_circle/circle_1.png"));
        // An asset that doesn't exist gives null rather than an exception.
        assertNull(adapter.loadBitmapFromAssets(activity, "shape_circle/missing.png"));
    }

    @Test
    public void iconsShowTheAddEntryAndPassTheirString() throws Exception {
        final List<String> clicked = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Two items: position 0 is checked as the add entry, and position 1 as the circle.
        list.setAdapter(new IconAdapter(activity, Arrays.asList("", CIRCLE)).setOnClickListener(v -> clicked.add((String) v.getTag())));
        activity.setContentView(list);
        // Idling the main looper lets the RecyclerView lay out its items, so their view holders
        // exist.
        shadowOf(Looper.getMainLooper()).idle();
        View add = list.findViewHolderForAdapterPosition(0).itemView, circle = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(TestPhotos.near(loadedPixel(add.findViewById(R.id.ivIcon)), 0x4C, 0xAF, 0x50));
        assertTrue(TestPhotos.near(loadedPixel(circle.findViewById(R.id.ivIcon)), 0xE9, 0x1E, 0x63));
        add.performClick();
        circle.performClick();
        // Both clicks report their tag in click order, the empty string included.
        assertEquals(Arrays.asList("", CIRCLE), clicked);
    }
}
