/*
 * Decorates a horizontal RecyclerView with a page indicator. getItemOffsets reserves a strip under
 * every item, and onDrawOver paints after the items, so its lines sit on top of them. It draws a
 * centred row of light lines, then one dark line over the slot of the first visible position.
 * Every size is a dp value multiplied by the system display density, so all drawing is in pixels.
 * The single Paint is reused, with only its colour changed between the two passes.
 */
package com.cyvilia.mandionline;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws one short line per item under a horizontal RecyclerView, the first visible item's line in
 * a darker colour. The list needs a LinearLayoutManager. Each item gets room at its bottom for the
 * lines.
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * System resources give the screen density without needing a context.
     */
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private final int indicatorHeight = (int) (16 * density);
    private final float itemLength = 16 * density;
    private final float itemPadding = 4 * density;
    private final Paint paint = new Paint();
    private final int colorActive = Color.DKGRAY;
    private final int colorInactive = Color.LTGRAY;

    public LinePagerIndicatorDecoration() {
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // In a horizontal list each item's bottom is the list's bottom, so this keeps item content
        // out of the strip where the lines are drawn.
        outRect.bottom = indicatorHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (parent.getAdapter() == null) {
            return;
        }
        int itemCount = parent.getAdapter().getItemCount();

        // The lines are centred horizontally, in the middle of the bottom strip.
        float totalLength = itemLength * itemCount + itemPadding * Math.max(0, itemCount - 1);
        // Example at density 2: lines are 32 px with 8 px gaps, so 3 items take 3*32 + 2*8 = 112
        // px, and in a 400 px wide list the first line starts at 144.
        float startX = (parent.getWidth() - totalLength) / 2f;
        // Halfway up the reserved strip: at density 2 the strip is 32 px, so y is 16 px above the
        // bottom.
        float y = parent.getHeight() - indicatorHeight / 2f;

        paint.setColor(colorInactive);
        float x = startX;
        for (int i = 0; i < itemCount; i++) {
            c.drawLine(x, y, x + itemLength, y, paint);
            x += itemLength + itemPadding;
        }

        // The cast requires a LinearLayoutManager. An empty list has no visible position, so only
        // the grey pass, which drew nothing, has run.
        int active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (active == RecyclerView.NO_POSITION) {
            return;
        }
        paint.setColor(colorActive);
        // Uses the same slot spacing as the grey row: with startX 144, position 1 starts at 144 +
        // 1 * 40 = 184, drawn over the grey line already there.
        float activeX = startX + active * (itemLength + itemPadding);
        c.drawLine(activeX, y, activeX + itemLength, y, paint);
    }
}
