/*
 * Decodes the photo once, shows its blurred copy as the background, and shows the sharp photo in a
 * PorterShapeImageView that draws it only inside a mask. The masks come from five asset folders
 * read in a fixed order into one list. The first item becomes the mask at start, and tapping an
 * item in the row makes its asset the mask. Each list entry is an asset Uri string, which setShape
 * turns back into an asset path.
 */
package com.obbetix.laptop.photo_frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.obbetix.laptop.photo_frame.adapter.IconAdapter;
import com.obbetix.laptop.photo_frame.snap.mask.PorterShapeImageView;
import com.obbetix.laptop.photo_frame.utils.Effects;
import com.obbetix.laptop.photo_frame.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the sharp photo through a shape mask over its blurred copy. The row below picks the shape.
 */
public class SnapActivity extends InterstitialAdActivity {
    public static final String EXTRA_SNAP_IMAGE_PATH = "snap_image_path";
    /**
     * Kept as a field because setShape, called at start and on each tap, changes its mask.
     */
    private PorterShapeImageView ivShapeMask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap);
        Bitmap photo = BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_SNAP_IMAGE_PATH));
        ((ImageView) findViewById(R.id.iv_background)).setImageBitmap(Effects.blur(photo));
        ivShapeMask = findViewById(R.id.iv_shape_mask);
        ivShapeMask.setImageBitmap(photo);

        List<String> shapes = new ArrayList<>();
        // The folders are read in this order, so circles come first; shapes.get(0) needs at least
        // one item across these folders.
        for (String type : new String[]{StickerType.SHAPE_CIRCLE, StickerType.SHAPE_POLYGON,
                StickerType.SHAPE_RECTANGLE, StickerType.SHAPE_TRIANGLE, StickerType.SHAPE_DIAGONAL}) {
            shapes.addAll(FileUtils.getAssetItems(this, type));
        }
        setShape(shapes.get(0));
        RecyclerView rvShapes = findViewById(R.id.rv_shapes);
        rvShapes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvShapes.setAdapter(new IconAdapter(this, shapes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag of a row item is its asset Uri string, as IconAdapter passes it.
                setShape((String) v.getTag());
            }
        }));
    }

    /**
     * Makes the shape asset at this "file:///android_asset/..." Uri the mask.
     */
    private void setShape(String assetUri) {
        // Strips the prefix that getAssetItems adds, because AssetManager.open takes a path inside
        // the assets, such as shape_circle/circle_1.png.
        try (InputStream in = getAssets().open(assetUri.replace("file:///android_asset/", ""))) {
            ivShapeMask.setSiShape(new BitmapDrawable(getResources(), BitmapFactory.decodeStream(in)));
        } catch (IOException e) {
            // When the asset can't be read, the current mask stays as it was.
            e.printStackTrace();
        }
    }
}
