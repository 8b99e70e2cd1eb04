/*
 * Callbacks that a MultiTouchListener makes after handling each event: onTouch for every event and
 * onDown whenever a finger goes down.
 */
package com.obbetix.laptop.photo_frame.collageviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Told of each touch on a view that a MultiTouchListener moves, and of each finger down.
 */
public interface SelectionListener {

    boolean onTouch(View v, MotionEvent event);

    void onDown(View v);
}
