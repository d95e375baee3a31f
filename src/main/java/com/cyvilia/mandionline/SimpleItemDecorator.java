package com.cyvilia.mandionline;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same space, in pixels, on all four sides of every item. Neighbouring items are
 * therefore twice that apart, in lists and grids alike.
 */
public class SimpleItemDecorator extends RecyclerView.ItemDecoration {

    private int space;

    public SimpleItemDecorator(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
