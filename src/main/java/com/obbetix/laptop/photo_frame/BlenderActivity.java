/*
 * Loads the layer photo from the path extra and lays it over a background that the inherited photo
 * picker fills in. Touch gestures move, scale and rotate the layer through
 * BlenderMultiTouchListener, and the SeekBar's progress of 0 to 100 maps straight to the layer's
 * alpha of 0 to 1. The background stays empty until a pick comes back to onActivityResult, and
 * saving is left to the inherited Save button.
 */
package com.obbetix.laptop.photo_frame;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.esafirm.imagepicker.features.ImagePicker;
import com.obbetix.laptop.photo_frame.collageviews.BlenderMultiTouchListener;

/**
 * Blends the cropped photo, as a layer that moves, scales and rotates, over a background photo.
 * The SeekBar sets the layer's opacity.
 */
public class BlenderActivity extends InterstitialAdActivity {
    /**
     * The Intent extra that the caller sets to the layer photo's file path.
     */
    public static final String EXTRA_BLEND_IMAGE_PATH = "blend_image_path";
    /**
     * Kept as a field because onActivityResult puts the picked photo into it.
     */
    private ImageView ivBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blender);
        ivBackground = findViewById(R.id.iv_background);
        final ImageView ivLayer = findViewById(R.id.iv_layer);
        ivLayer.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_BLEND_IMAGE_PATH)));
        ivLayer.setOnTouchListener(new BlenderMultiTouchListener());
        SeekBar sbOpacity = findViewById(R.id.sb_opacity);
        // Takes the alpha from the bar's starting progress, so the layer matches the bar before
        // any change; progress 50 gives alpha 0.5.
        ivLayer.setAlpha(sbOpacity.getProgress() / 100f);
        sbOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for changes made in code as well as by the user, so setProgress also
                // updates the alpha.
                ivLayer.setAlpha(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that come from the picker are decoded, and other results pass by.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            ivBackground.setImageBitmap(BitmapFactory.decodeFile(ImagePicker.getFirstImageOrNull(data).getPath()));
        }
    }
}
