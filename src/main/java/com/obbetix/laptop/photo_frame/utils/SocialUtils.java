/*
 * Opens outside pages through ACTION_VIEW intents: the privacy policy from a string resource, and
 * store pages, which try the store app's market scheme first and the web page second. The
 * publisher search and the app details each build one query that both forms share.
 */
package com.obbetix.laptop.photo_frame.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obbetix.laptop.photo_frame.R;

public class SocialUtils {

    public static void privacyPolicy(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_url))));
    }

    /**
     * The publisher's page in the store app.
     */
    public static void moreAppsPlayStore(Context context) {
        // The publisher name comes from a string resource, so the same query serves the market
        // form and the web form.
        String query = "search?q=pub:" + context.getString(R.string.store_publisher);
        openStore(context, "market://" + query, "https://play.google.com/store/" + query);
    }

    /**
     * The app's page in the store app.
     */
    public static void openApp(Context context, String packageName) {
        String query = "details?id=" + packageName;
        openStore(context, "market://" + query, "https://play.google.com/store/apps/" + query);
    }

    /**
     * Falls back to the store's web page where no store app is installed.
     */
    private static void openStore(Context context, String storeUri, String webUri) {
        // ActivityNotFoundException means no app handles the market scheme, so the web form is
        // opened instead, usually in a browser.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
        }
    }
}
