/*
 * Feeds synthetic touch events to BlenderMultiTouchListener on a 100x100 view and checks the
 * view's transform. One finger must drag the view by exactly its movement. A second finger must
 * scale and rotate it from the change in the two-finger vector while keeping the translation, and
 * each move event must call the move callback once.
 */
package com.obbetix.laptop.photo_frame;

import android.view.MotionEvent;
import android.view.View;

import com.obbetix.laptop.photo_frame.collageviews.BlenderMultiTouchListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MultiTouchListenerTest {

    /**
     * Builds a MotionEvent from x,y pairs, giving pointer i the id i; an odd trailing value is
     * dropped by the integer division.
     */
    private static MotionEvent fingers(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void oneFingerMovesAndTwoScaleAndRotate() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 100);
        final int[] moves = {0};
        View.OnTouchListener listener = new BlenderMultiTouchListener().setBlenderMoveListener(() -> moves[0]++);
        listener.onTouch(view, fingers(MotionEvent.ACTION_DOWN, 10, 10));
        // From (10,10) to (30,50) the finger moves 20 right and 40 down, which is what the
        // translation must become.
        listener.onTouch(view, fingers(MotionEvent.ACTION_MOVE, 30, 50));
        assertEquals(20, view.getTranslationX(), 0.01);
        assertEquals(40, view.getTranslationY(), 0.01);
        assertEquals(1, moves[0]);

        // Pointer index 1 goes down, encoded in the action's pointer-index bits; the two fingers
        // start 20 apart along x.
        listener.onTouch(view, fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, 50, 60, 50));
        // The fingers end at (50,30) and (50,70): 40 apart, twice the span, and turned from
        // horizontal to vertical, so scale 2 and rotation 90. Their midpoint stays at (50,50), so
        // the x translation stays 20.
        listener.onTouch(view, fingers(MotionEvent.ACTION_MOVE, 50, 30, 50, 70));
        assertEquals(2, view.getScaleX(), 0.01);
        assertEquals(90, view.getRotation(), 0.01);
        assertEquals(20, view.getTranslationX(), 0.01);
        assertEquals(2, moves[0]);
    }
}
