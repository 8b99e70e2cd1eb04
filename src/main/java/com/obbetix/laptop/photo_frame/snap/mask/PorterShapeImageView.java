/*
 * Draws in two offscreen layers: the shape first, then the image in a second layer whose paint
 * uses SRC_IN. Restoring the layers keeps the image only where the shape has alpha, and partly
 * transparent shape edges give a partly transparent image. Without a shape it draws as a plain
 * ImageView.
 */
package com.obbetix.laptop.photo_frame.snap.mask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its image only where the shape drawable, stretched over the view, is
 * opaque.
 */
public class PorterShapeImageView extends ImageView {
    private final Paint maskPaint = new Paint();
    private Drawable shape;

    public PorterShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SRC_IN keeps the incoming layer's colour, scaled by the alpha already in the layer
        // beneath it.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public void setSiShape(Drawable shape) {
        this.shape = shape;
        // Asks for a redraw with the new shape.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shape == null) {
            super.onDraw(canvas);
            return;
        }
        // count marks the state before both layers, so restoreToCount pops and composites them
        // together in order.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        shape.setBounds(0, 0, getWidth(), getHeight());
        shape.draw(canvas);
        canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}
