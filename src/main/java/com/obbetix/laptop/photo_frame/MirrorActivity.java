/*
 * Decodes the photo named by the path extra and shows the result of Effects.mirror, so whatever
 * the source's right half held is never shown.
 */
package com.obbetix.laptop.photo_frame;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.obbetix.laptop.photo_frame.utils.Effects;

/**
 * Shows the photo's left half with its mirror image as the right half, in a square.
 */
public class MirrorActivity extends InterstitialAdActivity {
    /**
     * The Intent extra holding the photo's file path.
     */
    public static final String EXTRA_MIRROR_IMAGE_PATH = "mirror_image_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirror);
        String path = getIntent().getStringExtra(EXTRA_MIRROR_IMAGE_PATH);
        ((ImageView) findViewById(R.id.iv_photo)).setImageBitmap(Effects.mirror(BitmapFactory.decodeFile(path)));
    }
}
