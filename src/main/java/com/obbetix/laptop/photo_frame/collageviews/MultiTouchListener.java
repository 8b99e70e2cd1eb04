/*
 * Each touch event reduces the first two fingers to a midpoint, a span and an angle in the
 * parent's coordinates, and compares them with the values kept from the previous event. A move
 * applies the change of midpoint as translation and, with two fingers, the ratio of spans as scale
 * and the change of angle as rotation. The state belongs to the listener, so each view needs its
 * own instance. An optional SelectionListener is told of every event.
 */
package com.obbetix.laptop.photo_frame.collageviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger, and moves, scales and rotates it with two. The fingers
 * are followed in the parent's coordinates, so the view's own transform doesn't disturb them.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private SelectionListener selectionListener;
    private int lastPointerCount;
    private float lastX, lastY, lastSpan, lastAngle;

    public MultiTouchListener setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
        return this;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // With one finger the second point repeats the first, which gives a midpoint at the
        // finger, a span of 0 and an angle of 0.
        int second = event.getPointerCount() > 1 ? 1 : 0;
        float[] points = {event.getX(0), event.getY(0), event.getX(second), event.getY(second)};
        // getMatrix maps the view's coordinates into the parent's, so the fingers' positions don't
        // shift when the view moves or turns under them.
        view.getMatrix().mapPoints(points);
        float x = (points[0] + points[2]) / 2, y = (points[1] + points[3]) / 2;
        float span = (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
        float angle = (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0]));
        // Only moves with the same finger count as the last event take effect, so adding or
        // lifting a finger, which makes the midpoint jump, never moves the view.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == lastPointerCount) {
            view.setTranslationX(view.getTranslationX() + x - lastX);
            view.setTranslationY(view.getTranslationY() + y - lastY);
            // lastSpan is 0 after a one-finger event, so this guard skips the first two-finger
            // step rather than dividing by 0; a span growing from 100 to 150 scales by 1.5.
            if (second > 0 && lastSpan > 0) {
                view.setScaleX(view.getScaleX() * span / lastSpan);
                view.setScaleY(view.getScaleY() * span / lastSpan);
                view.setRotation(view.getRotation() + angle - lastAngle);
            }
            onMove(view);
        }
        lastPointerCount = event.getPointerCount();
        lastX = x;
        lastY = y;
        lastSpan = span;
        lastAngle = angle;
        if (selectionListener != null) {
            selectionListener.onTouch(view, event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                selectionListener.onDown(view);
            }
        }
        // Always consumes the event, so the view keeps getting the rest of the gesture.
        return true;
    }

    /**
     * Called after each move of the view.
     */
    protected void onMove(View view) {
    }
}
