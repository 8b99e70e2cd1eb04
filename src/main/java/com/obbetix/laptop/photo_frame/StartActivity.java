/*
 * Home screen that sends the user to the editing screens. Each effect tile records its choice in
 * imgSelectType and opens a single-image picker. onActivityResult reads that choice back: BLENDER
 * images go through the crop screen first, and the other effects open their editor straight away
 * with the picked file path. The other tiles open the saved-images gallery, the frames list, the
 * privacy policy or the more-apps page. onCreate loads a banner ad, and a back press asks through
 * a dialog before the screen exits.
 */
package com.obbetix.laptop.photo_frame;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.obbetix.laptop.photo_frame.utils.ImageFilePath;
import com.obbetix.laptop.photo_frame.utils.SocialUtils;

import java.io.File;

public class StartActivity extends InterstitialAdActivity {
    /**
     * Values for imgSelectType. getIntent maps each one to an editor screen; SNAP, and any value
     * not listed, falls through to SnapActivity.
     */
    public static final int BLENDER = 0;
    public static final int BLUR = 1;
    public static final int MIRROR = 2;
    public static final int SNAP = 3;
    public static final int SPLASH = 4;

    /**
     * One listener serves every tile wired in onCreate. Effect tiles set imgSelectType before
     * calling galleryClick, because the picked image only arrives later in onActivityResult, which
     * reads the field.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.iv_blur_effect:
                    imgSelectType = BLUR;
                    galleryClick();
                    break;
                case R.id.iv_magic_effect:
                    imgSelectType = MIRROR;
                    galleryClick();
                    break;
                case R.id.tv_privacy_policy:
                    SocialUtils.privacyPolicy(StartActivity.this);
                    break;
                case R.id.iv_more:
                    SocialUtils.moreAppsPlayStore(StartActivity.this);
                    break;
                case R.id.iv_my_creation:
                    startActivity(new Intent(StartActivity.this, GalleryActivity.class));
                    break;
                case R.id.iv_photo_frame:
                    startActivity(new Intent(StartActivity.this, FramesActivity.class));
                    break;
                case R.id.iv_photo_blending:
                    imgSelectType = BLENDER;
                    galleryClick();
                    break;
                case R.id.iv_snap_effect:
                    imgSelectType = SNAP;
                    galleryClick();
                    break;
                case R.id.iv_splash_effect:
                    imgSelectType = SPLASH;
                    galleryClick();
                    break;


            }

        }
    };
    /**
     * Written just before galleryClick and read when the picker or crop result comes back. It is
     * saved in the instance state, and onCreate sets it to BLUR when there is none.
     */
    public int imgSelectType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Restoring the saved value keeps the chosen effect if the activity is recreated while the
        // picker is open. Without it the picked image would go to the default BLUR editor.
        imgSelectType = savedInstanceState == null ? BLUR : savedInstanceState.getInt("imgSelectType");
        getSupportActionBar().hide();

        //banner ad
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);

        TextView help = findViewById(R.id.tv_privacy_policy);
        // OR-ing in the underline flag keeps the text view's existing paint flags.
        help.setPaintFlags(help.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        help.setOnClickListener(clickListener);
        //click Listener
        findViewById(R.id.iv_my_creation).setOnClickListener(this.clickListener);
        findViewById(R.id.iv_more).setOnClickListener(this.clickListener);
        findViewById(R.id.iv_photo_frame).setOnClickListener(this.clickListener);
        findViewById(R.id.iv_blur_effect).setOnClickListener(this.clickListener);
        findViewById(R.id.iv_magic_effect).setOnClickListener(this.clickListener);
        findViewById(R.id.iv_snap_effect).setOnClickListener(this.clickListener);
        findViewById(R.id.iv_splash_effect).setOnClickListener(this.clickListener);
        findViewById(R.id.iv_photo_blending).setOnClickListener(this.clickListener);


    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("imgSelectType", imgSelectType);
    }

    /**
     * Overloads Activity's no-argument getIntent. It picks the editor from imgSelectType and
     * passes the path under that editor's own extra key; for example MIRROR (2) builds a
     * MirrorActivity intent carrying EXTRA_MIRROR_IMAGE_PATH.
     */
    private Intent getIntent(String path) {
        if (imgSelectType == BLENDER) {
            Intent intent = new Intent(StartActivity.this, BlenderActivity.class);
            intent.putExtra(BlenderActivity.EXTRA_BLEND_IMAGE_PATH, path);
            return intent;
        }
        if (imgSelectType == BLUR) {
            Intent intent = new Intent(StartActivity.this, BlurSqureActivity.class);
            intent.putExtra(BlurSqureActivity.EXTRA_BLUR_IMAGE_PATH, path);
            return intent;
        }
        if (imgSelectType == MIRROR) {
            Intent intent = new Intent(StartActivity.this, MirrorActivity.class);
            intent.putExtra(MirrorActivity.EXTRA_MIRROR_IMAGE_PATH, path);
            return intent;
        }
        if (imgSelectType == SPLASH) {
            Intent intent = new Intent(StartActivity.this, SplashEffectActivity.class);
            intent.putExtra(SplashEffectActivity.EXTRA_IMAGE_PATH, path);
            return intent;
        }

        // Reached for SNAP and for any value that none of the checks above matched.
        Intent intent = new Intent(StartActivity.this, SnapActivity.class);
        intent.putExtra(SnapActivity.EXTRA_SNAP_IMAGE_PATH, path);

        return intent;


    }


    /**
     * Only the Exit button runs the default back behaviour. Not Now just closes the dialog, and
     * Rate opens this app's own package through SocialUtils.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alert = new AlertDialog.Builder(StartActivity.this);
        alert.setIcon(R.mipmap.ic_launcher_round);
        alert.setTitle("Rate Us With 5 Stars");
        alert.setMessage("If you enjoy our app you can support our work by rating on the market.\n" +
                "It won't take more than a minute\nThanks");

        alert.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                // Qualified with StartActivity.super because this runs inside an anonymous class;
                // calling onBackPressed() here would run the override and show the dialog again.
                StartActivity.super.onBackPressed();
            }
        });
        alert.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.setNeutralButton("Rate", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                SocialUtils.openApp(StartActivity.this, getPackageName());
            }
        });

        alert.create().show();
    }

    /**
     * The crop result and the picker result are checked separately. A BLENDER pick reaches this
     * method twice: once from the picker, then again from the crop screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                // The crop screen returns a Uri, which ImageFilePath turns into a file path,
                // because every editor takes a path string.
                startActivity(getIntent(ImageFilePath.getPath(this, resultUri)));
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                // Shows the crop error's message. Any other result code, such as a cancel, does
                // nothing.
                Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // Get the single picked image
            Image image = ImagePicker.getFirstImageOrNull(data);
            String imgPath = image.getPath();
            // Only the blender goes through cropping. Its crop result comes back here under
            // CROP_IMAGE_ACTIVITY_REQUEST_CODE with BLENDER still set, so getIntent then opens
            // BlenderActivity.
            if (imgSelectType == BLENDER) {
                startCropActivity(imgPath);

            } else {
                startActivity(getIntent(imgPath));
            }
        }
    }


    private void galleryClick() {

        // Single-image mode with folder browsing. The result is delivered to onActivityResult,
        // where ImagePicker.shouldHandle recognises it.
        ImagePicker.create(this) // Activity or Fragment
                .returnMode(ReturnMode.ALL)
                .folderMode(true)
                .single()
                .start(); // start image picker activity
    }


    /**
     * Wraps the file path in a file Uri for the cropper. The crop result returns to
     * onActivityResult.
     */
    public void startCropActivity(String path) {

        CropImage.activity(Uri.fromFile(new File(path)))
                .start(this);
    }
}
