/*
 * Holds one sticker's content: either a bitmap, or text with its typeface when isText is set. It
 * also carries a blending value, the only field that can change after construction.
 */
package com.obbetix.laptop.photo_frame;

import android.graphics.Bitmap;
import android.graphics.Typeface;

public class StickerTag {


    private Bitmap bitmap;
    private boolean isText;
    private String text;
    private Typeface typeface;
    /**
     * Starts at 1 and changes only through setBlending, since the constructor does not take it.
     */
    private int blending = 1;

    public StickerTag(Bitmap bitmap, boolean isText, String text, Typeface typeface) {
        this.bitmap = bitmap;
        this.isText = isText;
        this.text = text;
        this.typeface = typeface;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isText() {
        return isText;
    }

    public String getText() {
        return text;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setBlending(int blending) {
        this.blending = blending;
    }

    public int getBlending() {
        return blending;
    }
}
