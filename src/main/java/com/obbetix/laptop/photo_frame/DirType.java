/*
 * Maps each constant to a subfolder of the app's external pictures folder, named by the constant
 * in lower case.
 */
package com.obbetix.laptop.photo_frame;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders that the app saves images into, inside its own pictures folder.
 */
public enum DirType {
    GALLERY;

    /**
     * This type's folder, created when missing.
     */
    public File getDir(Context context) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name().toLowerCase());
        // The result of mkdirs is not checked; it is false when the folder already exists, which
        // is the usual case.
        dir.mkdirs();
        return dir;
    }
}
