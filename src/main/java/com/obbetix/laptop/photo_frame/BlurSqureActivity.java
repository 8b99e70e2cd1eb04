/*
 * Decodes the photo named by the path extra once and shows it twice: unchanged in iv_photo, and
 * through Effects.blur in iv_background.
 */
package com.obbetix.laptop.photo_frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.obbetix.laptop.photo_frame.utils.Effects;

/**
 * Shows the whole photo in the middle of a square, over a blurred copy of itself that fills the
 * square.
 */
public class BlurSqureActivity extends InterstitialAdActivity {
    /**
     * The Intent extra holding the photo's file path.
     */
    public static final String EXTRA_BLUR_IMAGE_PATH = "blur_image_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur_squre);
        // One decode feeds both views, so the background always comes from the same pixels as the
        // photo.
        Bitmap photo = BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_BLUR_IMAGE_PATH));
        ((ImageView) findViewById(R.id.iv_background)).setImageBitmap(Effects.blur(photo));
        ((ImageView) findViewById(R.id.iv_photo)).setImageBitmap(photo);
    }
}
