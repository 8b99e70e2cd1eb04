/*
 * Builds a splash effect: the photo is shown in grayscale in iv_gray, and iv_shape_mask shows the
 * color photo cut to a shape the user can drag. onCreate decodes the photo from the intent path,
 * splits the shape assets into simple and complex thumbnail rows, and loads the first shape and
 * its overlay. Each drag and each thumbnail tap takes new drawing-cache snapshots of rl_move and
 * iv_origional and passes them to iv_shape_mask. Thumbnails are built by Picasso transformations
 * that call processBg. The save button runs SaveBitmapTask, which draws splashContainer into a
 * bitmap and saves it to the gallery.
 */
package com.obbetix.laptop.photo_frame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.obbetix.laptop.photo_frame.collageviews.BlenderMultiTouchListener;
import com.obbetix.laptop.photo_frame.collageviews.MultiTouchListener;
import com.obbetix.laptop.photo_frame.collageviews.SelectionListener;
import com.obbetix.laptop.photo_frame.snap.mask.PorterShapeImageView;
import com.obbetix.laptop.photo_frame.utils.DialogUtils;
import com.obbetix.laptop.photo_frame.utils.Effects;
import com.obbetix.laptop.photo_frame.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SplashEffectActivity extends InterstitialAdActivity
{
    /**
     * Intent extra key for the file-system path of the photo to edit; onCreate decodes it with
     * BitmapFactory.decodeFile.
     */
    public static final String EXTRA_IMAGE_PATH = "image_path";
    RelativeLayout splashContainer;
    String imagePath;
    ImageView iv_gray;
    PorterShapeImageView iv_shape_mask;
    private ImageView iv_origional, iv_move, iv_move_overlay;
    private RelativeLayout rl_move;
    /**
     * Full-size color photo, kept so that every thumbnail transformation can composite it into its
     * shape.
     */
    Bitmap splashBitmap;
    /**
     * Shape paths and overlay paths are paired by index: the overlay at index i belongs to the
     * shape at index i, and the simple and complex lists below keep that pairing.
     */
    private List<String> splashListItem = new ArrayList<>(), splashOverlayListItem = new ArrayList<>();
    private List<String> simpleSplashListItem = new ArrayList<>(), simpleSplashOverlayItem = new ArrayList<>(),
            complexSplashListItem = new ArrayList<>(), complexSplashOverlayItem = new ArrayList<>();
    /**
     * Asset base names that go to the simple row; any other shape goes to the complex row.
     */
    private List<String> simpleSplashIndex = Arrays.asList("a_1", "a_2", "a_3", "a_4", "a_5", "a_6", "a_7", "a_9",
            "a_17", "a_19", "a_20", "a_21", "a_22", "a_24");
    /**
     * Counts shape selections across both rows, so that every fourth tap shows an interstitial ad.
     */
    private int shapeCount = 0;
    SaveBitmapTask saveBitmapTask;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_effect);

        splashContainer = findViewById(R.id.splash_container);
        rl_move = findViewById(R.id.rl_move);
        iv_move = findViewById(R.id.iv_move);
        iv_move_overlay = findViewById(R.id.iv_move_overlay);
        iv_origional = findViewById(R.id.iv_origional);

        imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);

        iv_gray = findViewById(R.id.iv_gray);
        iv_shape_mask = findViewById(R.id.iv_shape_mask);

        splashBitmap = BitmapFactory.decodeFile(imagePath);
        iv_origional.setImageBitmap(splashBitmap);

        // The grayscale copy is a new ARGB_8888 bitmap, so splashBitmap itself stays in color for
        // iv_origional and processBg.
        Bitmap bitmap = createGrayscaleBitmap(splashBitmap);
        iv_gray.setImageBitmap(bitmap);

        splashListItem = createIconList("shape_splash");
        splashOverlayListItem = createIconList("shape_splash_overlay");

        Collections.sort(splashListItem);

        for (int i = 0; i < splashListItem.size(); i++)
        {
            final String bgIndexString = splashListItem.get(i).replace("/android_asset/", "")
                    .replace("file://shape_splash/", "").replace(".png", "");
            Log.e("path", bgIndexString);
            if (simpleSplashIndex.contains(bgIndexString))
            {
                simpleSplashListItem.add(splashListItem.get(i));
                simpleSplashOverlayItem.add(splashOverlayListItem.get(i));
            }
            else
            {
                complexSplashListItem.add(splashListItem.get(i));
                complexSplashOverlayItem.add(splashOverlayListItem.get(i));
            }
        }

        // The first shape and its overlay are shown at start; an empty asset list throws
        // IndexOutOfBoundsException here.
        final String assetsPath = splashListItem.get(0);
        final String assetsPathOverlay = splashOverlayListItem.get(0);
        Bitmap shapeBitmap, overlayBitmap;

        try
        {
            InputStream in = open(assetsPath, this);
            shapeBitmap = BitmapFactory.decodeStream(in);
            in.close();
            in = open(assetsPathOverlay, this);
            overlayBitmap = BitmapFactory.decodeStream(in);
            in.close();
            iv_move.setImageBitmap(shapeBitmap);
            iv_move_overlay.setImageBitmap(overlayBitmap);
            // Posted so that refreshShape runs after layout, when rl_move and iv_origional have a
            // size and their drawing caches can be taken.
            iv_move.post(new Runnable()
            {
                @Override
                public void run()
                {
                    refreshShape();
                }
            });

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        final BlenderMultiTouchListener blenderMultitouch = new BlenderMultiTouchListener();

        // Both drawing caches must be enabled before refreshShape or onBlenderMove calls
        // getDrawingCache on these views.
        rl_move.setDrawingCacheEnabled(true);
        iv_origional.setDrawingCacheEnabled(true);
        iv_move.setOnTouchListener(blenderMultitouch.setBlenderMoveListener(new BlenderMultiTouchListener.BlenderMoveListener()
        {
            @Override
            public void onBlenderMove()
            {
                // Takes the same two snapshots as refreshShape, retaken on every move so
                // iv_shape_mask follows the shape's current position.
                Bitmap bitmap = Bitmap.createBitmap(rl_move.getDrawingCache());
                Bitmap originalBitmap = Bitmap.createBitmap(iv_origional.getDrawingCache());
                iv_shape_mask.setSiShape(new BitmapDrawable(getResources(), bitmap));
                iv_shape_mask.setImageBitmap(originalBitmap);
            }
        }));
        // Touches on the overlay are passed to the blender listener as if they were on iv_move, so
        // a drag that starts on the overlay moves the shape and updates the mask.
        iv_move_overlay.setOnTouchListener(new MultiTouchListener().setSelectionListener(new SelectionListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                blenderMultitouch.onTouch(iv_move, event);
                return false;
            }

            @Override
            public void onDown(View v)
            {

            }
        }));

        initSimpleShapes();
        initComplexShapes();

        findViewById(R.id.iv_simple_shape).setOnClickListener(bottomMenuClickListener);
        findViewById(R.id.iv_complex_shape).setOnClickListener(bottomMenuClickListener);
        findViewById(R.id.iv_save).setOnClickListener(bottomMenuClickListener);

    }

    /**
     * Passes a snapshot of the shape layer to setSiShape and a snapshot of the color photo as the
     * image of iv_shape_mask.
     */
    private void refreshShape()
    {
        Bitmap bitmap = Bitmap.createBitmap(rl_move.getDrawingCache());
        Bitmap originalBitmap = Bitmap.createBitmap(iv_origional.getDrawingCache());
        iv_shape_mask.setSiShape(new BitmapDrawable(getResources(), bitmap));
        iv_shape_mask.setImageBitmap(originalBitmap);
    }


    /**
     * Shared by the bottom menu: the two shape buttons switch which thumbnail row is visible and
     * tint the chosen button, and the save button starts a new SaveBitmapTask.
     */
    View.OnClickListener bottomMenuClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            ImageView simpleShape = findViewById(R.id.iv_simple_shape);
            ImageView complexShape = findViewById(R.id.iv_complex_shape);
            switch (v.getId())
            {
                case R.id.iv_simple_shape:
                    findViewById(R.id.splash_simple_scroll).setVisibility(View.VISIBLE);
                    findViewById(R.id.splash_complex_scroll).setVisibility(View.GONE);
                    simpleShape.setColorFilter(getResources().getColor(R.color.color_splash_selected));
                    complexShape.setColorFilter(getResources().getColor(R.color.white));
                    break;
                case R.id.iv_complex_shape:
                    findViewById(R.id.splash_simple_scroll).setVisibility(View.GONE);
                    findViewById(R.id.splash_complex_scroll).setVisibility(View.VISIBLE);
                    simpleShape.setColorFilter(getResources().getColor(R.color.white));
                    complexShape.setColorFilter(getResources().getColor(R.color.color_splash_selected));
                    break;
                case R.id.iv_save:
                    saveBitmapTask = new SaveBitmapTask();
                    saveBitmapTask.execute();
                    break;
            }
        }
    };


    // Opens file:///android_asset/ URIs from the app assets, anything else through its URL
    public InputStream open(String assetsPath, Context context) throws IOException
    {
        // A path with no scheme makes getScheme return null, so the caller must pass a full URI
        // string.
        URI uri = URI.create(assetsPath);
        if (uri.getScheme().equals("file") && uri.getPath().startsWith("/android_asset/"))
        {
            String fileString = uri.getPath().replace("/android_asset/", "");
            return context.getAssets().open(fileString);
        }
        else
            return uri.toURL().openStream();
    }

    private Bitmap createGrayscaleBitmap(Bitmap sourceBitmap)
    {
        Bitmap bitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The grayscale effect works through the paint, so it is applied when the bitmap is drawn
        // and stored in the new pixels.
        Effects.applyGrayScaleEffect(paint);
        canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, paint);
        return bitmap;
    }

    private List<String> createIconList(String path)
    {
        // Returns the entries under the given assets folder; onCreate uses these strings both as
        // Picasso URIs and for open.
        return FileUtils.getAssetItems(SplashEffectActivity.this, path);
    }

    /**
     * Adds one row item per simple shape. Each item has a grayscale thumbnail of the photo and a
     * preview of the photo in that shape; tapping the grayscale image selects the shape.
     */
    private void initSimpleShapes()
    {
        LinearLayout scrollLayout = findViewById(R.id.ll_simple_scroll);
        LayoutInflater inflater = LayoutInflater.from(this);

        for (int i = 0; i < simpleSplashListItem.size(); i++)
        {
            final String assetsPath = simpleSplashListItem.get(i);
            final String assetsPathOverlay = simpleSplashOverlayItem.get(i);
            View view = inflater.inflate(R.layout.item_splash_scroll, scrollLayout, false);
            ImageView iv_gray = view.findViewById(R.id.iv_gray);
            ImageView iv_shape = view.findViewById(R.id.iv_shape);

            // The thumbnail shows the photo cut into this shape with its overlay, built by
            // SimpleSplashTransformation. The row index i picks its overlay.
            Picasso.get().load(Uri.parse(assetsPath)).fit().transform(new SimpleSplashTransformation(i))
                    .memoryPolicy(MemoryPolicy.NO_CACHE).error(R.drawable.ic_place_holder)
                    .placeholder(R.drawable.ic_place_holder).into(iv_shape);
            // Both images use MemoryPolicy.NO_CACHE, so each item decodes its own copy and is not
            // served from Picasso's memory cache.
            Picasso.get().load(Uri.fromFile(new File(imagePath))).fit().memoryPolicy(MemoryPolicy.NO_CACHE)
                    .error(R.drawable.ic_place_holder).placeholder(R.drawable.ic_place_holder).into(iv_gray);
            // The grayscale filter is set on the ImageView, so it also applies to the photo
            // Picasso loads into it later.
            Effects.applyGrayScaleEffect(iv_gray);
            scrollLayout.addView(view);

            iv_gray.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        InputStream in = open(assetsPath, SplashEffectActivity.this);
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        iv_move.setImageBitmap(bitmap);
                        // The new shape is set on iv_move first, so the snapshot taken by
                        // refreshShape already shows it.
                        refreshShape();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }

                    Picasso.get().load(Uri.parse(assetsPathOverlay)).fit().memoryPolicy(MemoryPolicy.NO_CACHE)
                            .error(R.drawable.ic_place_holder).placeholder(R.drawable.ic_place_holder)
                            .into(iv_move_overlay);

                    shapeCount++;
                    // With shapeCount starting at 0, the ad shows on the 4th, 8th, 12th and later
                    // multiples of four taps, counted over both rows.
                    if (shapeCount % 4 == 0)
                        showInterstitialAd();
                }
            });
        }
    }

    /**
     * Same as initSimpleShapes, but for the complex row, using ComplexSplashTransformation to
     * build the previews.
     */
    private void initComplexShapes()
    {
        LinearLayout scrollLayout = findViewById(R.id.ll_complex_scroll);
        LayoutInflater inflater = LayoutInflater.from(this);

        for (int i = 0; i < complexSplashListItem.size(); i++)
        {
            final String assetsPath = complexSplashListItem.get(i);
            final String assetsPathOverlay = complexSplashOverlayItem.get(i);
            View view = inflater.inflate(R.layout.item_splash_scroll, scrollLayout, false);
            ImageView iv_gray = view.findViewById(R.id.iv_gray);
            ImageView iv_shape = view.findViewById(R.id.iv_shape);

            Picasso.get().load(Uri.parse(assetsPath)).fit().transform(new ComplexSplashTransformation(i))
                    .memoryPolicy(MemoryPolicy.NO_CACHE).error(R.drawable.ic_place_holder)
                    .placeholder(R.drawable.ic_place_holder).into(iv_shape);
            Picasso.get().load(Uri.fromFile(new File(imagePath))).fit().memoryPolicy(MemoryPolicy.NO_CACHE)
                    .error(R.drawable.ic_place_holder).placeholder(R.drawable.ic_place_holder).into(iv_gray);
            Effects.applyGrayScaleEffect(iv_gray);
            scrollLayout.addView(view);

            iv_gray.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        InputStream in = open(assetsPath, SplashEffectActivity.this);
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        iv_move.setImageBitmap(bitmap);
                        refreshShape();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }

                    Picasso.get().load(Uri.parse(assetsPathOverlay)).fit().memoryPolicy(MemoryPolicy.NO_CACHE)
                            .error(R.drawable.ic_place_holder).placeholder(R.drawable.ic_place_holder)
                            .into(iv_move_overlay);

                    shapeCount++;
                    if (shapeCount % 4 == 0)
                        showInterstitialAd();
                }
            });
        }
    }

    /**
     * Picasso transformation that turns a loaded simple shape into a preview: the photo clipped to
     * the shape with its paired overlay on top. mPosition is an index into
     * simpleSplashOverlayItem.
     */
    public class SimpleSplashTransformation implements Transformation
    {
        private int mPosition;

        public SimpleSplashTransformation(int position)
        {
            mPosition = position;
        }

        @Override
        public Bitmap transform(Bitmap source)
        {
            String assetsPathOverlay = simpleSplashOverlayItem.get(mPosition);
            Bitmap bitmapOverlay;
            try
            {
                InputStream in = open(assetsPathOverlay, SplashEffectActivity.this);
                bitmapOverlay = BitmapFactory.decodeStream(in);
                in.close();
                // The decoded shape sets the size of the preview; the photo and the overlay are
                // scaled to match it.
                Bitmap bitmap = processBg(source, splashBitmap, bitmapOverlay);
                // Picasso's Transformation contract requires the source to be recycled when a
                // different bitmap is returned.
                source.recycle();
                return bitmap;
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // If the overlay cannot be read, the plain shape is returned without a photo, and it
            // is not recycled because Picasso still uses it.
            return source;
        }

        @Override
        public String key()
        {
            return "splash";
        }
    }

    /**
     * Same as SimpleSplashTransformation, but mPosition indexes complexSplashOverlayItem.
     */
    public class ComplexSplashTransformation implements Transformation
    {
        private int mPosition;

        public ComplexSplashTransformation(int position)
        {
            mPosition = position;
        }

        @Override
        public Bitmap transform(Bitmap source)
        {
            String assetsPathOverlay = complexSplashOverlayItem.get(mPosition);
            Bitmap bitmapOverlay;
            try
            {
                InputStream in = open(assetsPathOverlay, SplashEffectActivity.this);
                bitmapOverlay = BitmapFactory.decodeStream(in);
                in.close();
                Bitmap bitmap = processBg(source, splashBitmap, bitmapOverlay);
                source.recycle();
                return bitmap;
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            return source;
        }

        @Override
        public String key()
        {
            return "splash";
        }
    }

    // transform bitmap to transparent shape size bitmap
    public Bitmap processBg(Bitmap sourceBitmap, Bitmap photo, Bitmap overlay)
    {

        // The result always has sourceBitmap's size. The photo and the overlay are stretched to
        // it, whatever their own aspect ratios.
        Bitmap shapeBitmap = Bitmap.createScaledBitmap(sourceBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                true);
        Bitmap photoBitmap = Bitmap.createScaledBitmap(photo, shapeBitmap.getWidth(), shapeBitmap.getHeight(), true);
        Bitmap overlayBitmap = Bitmap.createScaledBitmap(overlay, shapeBitmap.getWidth(), shapeBitmap.getHeight(), true);

        Bitmap result = Bitmap.createBitmap(photoBitmap.getWidth(), photoBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // SRC_IN keeps the incoming pixels only where the destination is already opaque, so the
        // photo survives only inside the shape's opaque area.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The shape is drawn first, with no paint, so its alpha becomes the mask for the next
        // draw.
        canvas.drawBitmap(shapeBitmap, 0, 0, null);
        canvas.drawBitmap(photoBitmap, 0, 0, paint);
        // The transfer mode is cleared so the overlay is drawn normally over the whole result, not
        // clipped to the shape.
        paint.setXfermode(null);
        canvas.drawBitmap(overlayBitmap, 0, 0, null);

        return result;
    }

    /**
     * Saves the current splash composition to the gallery and shows a save dialog; a new instance
     * is created for each save, because an AsyncTask runs only once.
     */
    private class SaveBitmapTask extends AsyncTask<Void, Void, String>
    {
        Dialog progressDialog;
        String imgPath;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = DialogUtils.getProgressDialog(SplashEffectActivity.this);
            progressDialog.show();
            // Drawn here because views may only be drawn on the UI thread.
            imgPath = generateBitmap();
        }

        /**
         * The file is already written in onPreExecute, so this only passes its path on to
         * onPostExecute.
         */
        @Override
        protected String doInBackground(Void... voids)
        {
            return imgPath;
        }

        @Override
        protected void onPostExecute(String imgPath)
        {
            super.onPostExecute(imgPath);
            // The media scan makes the saved file show up in the gallery.
            FileUtils.scanFile(SplashEffectActivity.this, imgPath);
            progressDialog.dismiss();
            saveDialog();
            showInterstitialAd();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels only a task that is still running; cancel(true) stops onPostExecute from running
        // after the activity is gone.
        if (saveBitmapTask != null)
        {
            if (saveBitmapTask.getStatus() == AsyncTask.Status.RUNNING)
                saveBitmapTask.cancel(true);
        }
    }

    /**
     * Renders splashContainer at its current on-screen size into a bitmap and returns the path
     * FileUtils gives it in the gallery folder. It must run on the UI thread, after layout.
     */
    private String generateBitmap()
    {
        Bitmap bitmap;
        try
        {
            bitmap = Bitmap.createBitmap(splashContainer.getWidth(), splashContainer.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        catch (OutOfMemoryError e)
        {
            // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha. A 1080 by 1440
            // container needs 3,110,400 bytes instead of 6,220,800.
            bitmap = Bitmap.createBitmap(splashContainer.getWidth(), splashContainer.getHeight(),
                    Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(bitmap);
        splashContainer.draw(canvas);
        return FileUtils.saveBitmapToLocal(DirType.GALLERY, bitmap, this);
    }

}
