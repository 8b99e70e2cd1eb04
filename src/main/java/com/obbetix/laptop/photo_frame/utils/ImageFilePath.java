/*
 * Resolves a Uri to a file path: a file Uri gives its path directly, and any other Uri is queried
 * for the media store's DATA column, of which only the first row is read.
 */
package com.obbetix.laptop.photo_frame.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageFilePath {

    /**
     * The file path behind a file Uri or a media store content Uri, or null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            // A null cursor or an empty result gives null, and the try closes the cursor either
            // way.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
