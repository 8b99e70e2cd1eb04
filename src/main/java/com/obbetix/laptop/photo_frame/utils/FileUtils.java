/*
 * File helpers for the editors: listing asset files as Uri strings, writing a bitmap into a
 * DirType folder, and telling the media scanner about a written file. The path that
 * saveBitmapToLocal returns is what scanFile takes.
 */
package com.obbetix.laptop.photo_frame.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.obbetix.laptop.photo_frame.DirType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * Gives "file:///android_asset/folder/name" for each asset in the folder, the form that
     * SplashEffectActivity strips and Picasso loads.
     */
    public static List<String> getAssetItems(Context context, String folder) {
        List<String> items = new ArrayList<>();
        try {
            // Only the direct entries of the folder are listed, each joined to the folder with
            // "/".
            for (String name : context.getAssets().list(folder)) {
                items.add("file:///android_asset/" + folder + "/" + name);
            }
        } catch (IOException e) {
            // On a listing error, the items gathered so far, possibly none, are returned.
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Writes the bitmap as a new PNG file in the type's folder and returns its path, or null when
     * it can't be written.
     */
    public static String saveBitmapToLocal(DirType dirType, Bitmap bitmap, Context context) {
        try {
            // createTempFile puts a random part between "IMG_" and ".png", so each save makes a
            // new file and never overwrites an existing one.
            File file = File.createTempFile("IMG_", ".png", dirType.getDir(context));
            // The stream is closed before the path is returned, so the file is complete when it is
            // scanned.
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hands the file to the media scanner, so other apps see it.
     */
    public static void scanFile(Context context, String path) {
        // A null MIME type lets the scanner tell the type from the extension, and no callback is
        // asked for.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
