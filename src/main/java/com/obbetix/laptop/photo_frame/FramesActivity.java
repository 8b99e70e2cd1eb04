/*
 * Keeps a fixed list of four frame drawables. The first is shown at start, and tapping an item in
 * the horizontal row built by FramesAdapter swaps the frame. The photo view starts empty and is
 * filled when the inherited picker comes back to onActivityResult, and MultiTouchListener then
 * lets the user move, scale and rotate the photo.
 */
package com.obbetix.laptop.photo_frame;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.obbetix.laptop.photo_frame.adapter.FramesAdapter;
import com.obbetix.laptop.photo_frame.adapter.SpacesItemDecoration;
import com.obbetix.laptop.photo_frame.collageviews.MultiTouchListener;

import java.util.Arrays;
import java.util.List;

/**
 * Puts the picked photo, which moves, scales and rotates, under the frame chosen in the row below.
 */
public class FramesActivity extends InterstitialAdActivity {
    /**
     * The order here is the order of the row, and an item's tag is its index in this list, so
     * position 1 selects frame_2.
     */
    private static final List<Integer> FRAMES = Arrays.asList(R.drawable.frame_1, R.drawable.frame_2,
            R.drawable.frame_3, R.drawable.frame_4);
    private ImageView ivPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);
        ivPhoto = findViewById(R.id.iv_photo);
        ivPhoto.setOnTouchListener(new MultiTouchListener());
        final ImageView ivFrame = findViewById(R.id.iv_selected_frame);
        // Starts on the first frame, so the editor never shows an empty frame.
        ivFrame.setImageResource(FRAMES.get(0));
        RecyclerView rvFrames = findViewById(R.id.rv_frames);
        rvFrames.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // 8 is the spacing value handed to SpacesItemDecoration for the gaps between frame items.
        rvFrames.addItemDecoration(new SpacesItemDecoration(8));
        rvFrames.setAdapter(new FramesAdapter(this, FRAMES).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag holds the item's position as an Integer, which indexes
                // FRAMES.
                ivFrame.setImageResource(FRAMES.get((int) v.getTag()));
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // The picked file is decoded at full size straight into the photo view.
            ivPhoto.setImageBitmap(BitmapFactory.decodeFile(ImagePicker.getFirstImageOrNull(data).getPath()));
        }
    }
}
