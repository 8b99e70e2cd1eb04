/*
 * Stateless static helpers that either return a new bitmap or set a colour filter on a Paint or an
 * ImageView. blur and mirror leave the source bitmap unchanged, and the blur, snap and mirror
 * editors use them.
 */
package com.obbetix.laptop.photo_frame.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

/**
 * The app's photo effects.
 */
public class Effects {

    private static ColorMatrixColorFilter grayScaleFilter() {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps each colour to its luminance, which leaves grey.
        matrix.setSaturation(0);
        return new ColorMatrixColorFilter(matrix);
    }

    public static void applyGrayScaleEffect(Paint paint) {
        paint.setColorFilter(grayScaleFilter());
    }

    public static void applyGrayScaleEffect(ImageView imageView) {
        imageView.setColorFilter(grayScaleFilter());
    }

    /**
     * A blurred copy of the source at its size: halved, each time averaging 2x2 pixels, until its
     * shorter side is under 24 pixels, then smoothly scaled back up.
     */
    public static Bitmap blur(Bitmap source) {
        Bitmap small = source;
        // Example: 1000x800 halves to 500x400, 250x200, 125x100, 62x50, 31x25 and then 15x12,
        // where the shorter side is under 24 and the loop stops. A source already under 24 skips
        // the loop, and no size can reach 0.
        while (Math.min(small.getWidth(), small.getHeight()) >= 24) {
            small = Bitmap.createScaledBitmap(small, small.getWidth() / 2, small.getHeight() / 2, true);
        }
        // Filtered scaling spreads each small pixel over many, which makes the blur, and the
        // result always has the source's size.
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }

    /**
     * The source's left half, with its mirror image as the right half.
     */
    public static Bitmap mirror(Bitmap source) {
        int half = source.getWidth() / 2;
        // Odd widths lose their last column: a source 241 pixels wide gives halves 120 wide and a
        // result 240 wide.
        Bitmap result = Bitmap.createBitmap(half * 2, source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect left = new Rect(0, 0, half, source.getHeight());
        canvas.drawBitmap(source, left, left, null);
        // Flipping about x = half makes the second draw of the left rectangle land mirrored in the
        // right half, so source column 0 ends up at column 2*half-1.
        canvas.scale(-1, 1, half, 0);
        canvas.drawBitmap(source, left, left, null);
        return result;
    }
}
