/*
 * Tests the start screen's buttons and its back-press dialog. Each effect button must start an
 * image pick, the frame and gallery buttons their activities, and the policy and more-apps buttons
 * view intents built from string resources. When no store app can open the market link, the web
 * store page must open instead. Back shows an AlertDialog: negative keeps the screen, neutral
 * opens the app's store page and keeps the screen, and positive finishes it.
 */
package com.obbetix.laptop.photo_frame;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with its own activity
     * and an empty queue of started intents.
     */
    private final StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        // Takes intents off the queue in order, so each click is paired with its own intent only
        // if every click starts exactly one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachButtonStartsWhatItNames() {
        for (int id : new int[]{R.id.iv_blur_effect, R.id.iv_magic_effect, R.id.iv_snap_effect,
                R.id.iv_splash_effect, R.id.iv_photo_blending}) {
            // The pickers are not answered here; only the action is checked.
            assertEquals(Intent.ACTION_PICK, click(id).getAction());
        }
        assertEquals(FramesActivity.class.getName(), click(R.id.iv_photo_frame).getComponent().getClassName());
        assertEquals(GalleryActivity.class.getName(), click(R.id.iv_my_creation).getComponent().getClassName());
        assertEquals(activity.getString(R.string.privacy_policy_url), click(R.id.tv_privacy_policy).getDataString());
        // The more-apps link is a market search for the publisher string.
        assertEquals("market://search?q=pub:" + activity.getString(R.string.store_publisher),
                click(R.id.iv_more).getDataString());
    }

    @Test
    public void withoutAStoreAppTheStoreWebPageOpens() {
        // With checkActivities(true), starting an intent that nothing resolves throws. The market
        // link has no taker, and only the browser registered below can open the web Uri.
        shadowOf(activity.getApplication()).checkActivities(true);
        Uri web = Uri.parse("https://play.google.com/store/search?q=pub:" + activity.getString(R.string.store_publisher));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        assertEquals(web, click(R.id.iv_more).getData());
    }

    private void back(int button) {
        // The dialog from back is the latest one; idling after the button click lets the click's
        // posted work run before the assertions.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAsksForARating() {
        back(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        back(DialogInterface.BUTTON_NEUTRAL);
        // Neutral opens the app's own market details page and, like negative, leaves the activity
        // open.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
        back(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
