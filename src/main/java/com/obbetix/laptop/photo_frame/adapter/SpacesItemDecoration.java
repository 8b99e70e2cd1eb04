/*
 * Gives each item half the requested spacing on every side and pads the RecyclerView by the same
 * half. Gaps between items and gaps at the edges therefore both equal the full space: with space
 * 16, items sit 8 + 8 = 16 apart and 8 + 8 = 16 from the edge.
 */
package com.obbetix.laptop.photo_frame.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int halfSpace;

    public SpacesItemDecoration(int space) {
        // Integer division rounds odd values down, so a space of 15 gives 7 per side and 14 in
        // total.
        this.halfSpace = space/2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Checking the current padding first means the padding is set once, not on every item
        // offset call.
        if(parent.getPaddingLeft() != halfSpace) {
            parent.setPadding(halfSpace,halfSpace,halfSpace,halfSpace);
            parent.setClipToPadding(false);
        }

        outRect.top = halfSpace;
        outRect.bottom = halfSpace;
        outRect.left = halfSpace;
        outRect.right = halfSpace;
    }

}
