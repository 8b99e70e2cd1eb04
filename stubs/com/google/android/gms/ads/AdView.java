// Stand-in (stubs/) for a library that no registry serves here; the README names it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad service's banner view. There is no ad server here, so it stays empty.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing, unlike the real banner's ad request.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
