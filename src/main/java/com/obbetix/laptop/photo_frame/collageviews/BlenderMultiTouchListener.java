/*
 * Adds to MultiTouchListener's gestures by overriding its onMove hook, which runs after each move
 * step, and passes the move on to an optional BlenderMoveListener. While none is set, moves are
 * not reported.
 */
package com.obbetix.laptop.photo_frame.collageviews;

import android.view.View;

/**
 * The gestures of MultiTouchListener, telling a BlenderMoveListener after each move.
 */
public class BlenderMultiTouchListener extends MultiTouchListener {
    private BlenderMoveListener blenderMoveListener;

    /**
     * Returns this, so the listener can be set in the same expression that hands it to
     * setOnTouchListener.
     */
    public View.OnTouchListener setBlenderMoveListener(BlenderMoveListener blenderMoveListener) {
        this.blenderMoveListener = blenderMoveListener;
        return this;
    }

    @Override
    protected void onMove(View view) {
        if (blenderMoveListener != null) {
            blenderMoveListener.onBlenderMove();
        }
    }

    public interface BlenderMoveListener {
        void onBlenderMove();
    }
}
