// Stand-in (stubs/) for a library that no registry serves here; the README names it.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's full-screen ad. There is no ad server here, so no ad is ever
 * loaded and there is never one to show.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        // Fixed false here; the real ad turns true after loading.
        return false;
    }

    public void show() {
    }
}
