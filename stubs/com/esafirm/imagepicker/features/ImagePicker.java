// Stand-in (stubs/) for a library that no registry serves here; the README names it.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.esafirm.imagepicker.model.Image;

/**
 * Stand-in for the image picker library. It hands the pick on to Android's own image picker and
 * turns the returned Uri into an Image with a file path: a file Uri's path, or the media store's
 * path of a content Uri.
 */
public class ImagePicker {
    static final int RC_IMAGE_PICKER = 553;
    private static Context context;
    private final Activity activity;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        context = activity.getApplicationContext();
        return new ImagePicker(activity);
    }

    public ImagePicker returnMode(ReturnMode returnMode) {
        return this;
    }

    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    /** Android's picker without EXTRA_ALLOW_MULTIPLE returns one image. */
    public ImagePicker single() {
        return this;
    }

    /**
     * Starts Android's picker, not the library's own screen; returnMode and folderMode ignore
     * their arguments.
     */
    public void start() {
        Intent intent = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, RC_IMAGE_PICKER);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null;
    }

    /**
     * Reads the result's Uri rather than the library's image list extra, using the context that
     * create stored.
     */
    public static Image getFirstImageOrNull(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return new Image(uri.getPath());
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? new Image(cursor.getString(0)) : null;
        }
    }
}
