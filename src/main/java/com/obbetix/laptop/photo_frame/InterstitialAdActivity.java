/*
 * The editors and the gallery extend this class, so each screen creates its own InterstitialAd and
 * asks for an ad in onCreate. The editors' Save button runs onSaveClick, which renders the
 * editor_container view into a PNG in the gallery folder, hands it to the media scanner, opens the
 * saved dialog and then tries the ad. pickImage starts the image picker, and its result comes back
 * to the subclass's onActivityResult. showInterstitialAd only shows an ad that has finished
 * loading and never waits for one.
 */
package com.obbetix.laptop.photo_frame;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obbetix.laptop.photo_frame.utils.FileUtils;

/**
 * Base of the app's screens. It keeps an interstitial ad loaded and shows it on request, and holds
 * the saved dialog, the Save button and the photo picker that the editors share.
 */
public class InterstitialAdActivity extends AppCompatActivity {
    /**
     * Created in onCreate, so showInterstitialAd must not run before it.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        // Asked for at once, so an ad may be ready by the time of the first save.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial when the ad service has one ready, and then asks for the next.
     */
    public void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // An ad is shown only once, so a new request follows each show.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * The editors' Save button: renders editor_container at its size into the gallery folder,
     * scans the file and offers the gallery, as SplashEffectActivity's save does.
     */
    public void onSaveClick(View view) {
        View container = findViewById(R.id.editor_container);
        // The container must already be laid out, because createBitmap rejects a width or height
        // of 0; ARGB_8888 keeps transparent areas transparent in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the container and its children with their current translation, scale,
        // rotation and alpha, so the file matches the screen.
        container.draw(new Canvas(bitmap));
        FileUtils.scanFile(this, FileUtils.saveBitmapToLocal(DirType.GALLERY, bitmap, this));
        saveDialog();
        showInterstitialAd();
    }

    /**
     * The editors' photo buttons open the same picker as StartActivity. The pick comes back to
     * onActivityResult.
     */
    public void pickImage(View view) {
        // ReturnMode.ALL returns as soon as one image is picked, and folderMode groups the
        // pictures by folder.
        ImagePicker.create(this).returnMode(ReturnMode.ALL).folderMode(true).single().start();
    }

    public void saveDialog()
    {
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
        // The dialog cannot be dismissed without a button, so it always ends in the gallery or in
        // leaving this screen.
        alt_bld.setCancelable(false);
        alt_bld.setTitle("Image Saved Successfully!");
        alt_bld.setMessage("Do You Want To See Your Creations?");
        alt_bld.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                startActivity(new Intent(InterstitialAdActivity.this, GalleryActivity.class));
                // Finished so going back from the gallery does not return to this editor.
                finish();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                // When the gallery is declined, onBackPressed leaves the editor just as the back
                // key would.
                onBackPressed();
            }
        });
        AlertDialog helpAlert = alt_bld.create();
        helpAlert.show();
    }
}
