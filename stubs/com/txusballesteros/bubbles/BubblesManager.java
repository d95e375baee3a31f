// Stand-in for the Bubbles for Android library (not served by any registry here): only the members this app calls.
package com.txusballesteros.bubbles;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows bubbles over other apps through the WindowManager (a phone-type overlay window, which
 * the callers only use up to API 25) and keeps the ones that are shown. A long press on a bubble
 * removes it.
 */
public class BubblesManager {

    private final Context context;
    private final int trashLayoutResourceId;
    private final List<BubbleLayout> bubbles = new ArrayList<>();
    private WindowManager windowManager;

    private BubblesManager(Builder builder) {
        context = builder.context;
        trashLayoutResourceId = builder.trashLayoutResourceId;
    }

    public void initialize() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void addBubble(final BubbleLayout bubble, int x, int y) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSPARENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        bubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                removeBubble(bubble);
                return true;
            }
        });
        windowManager.addView(bubble, params);
        bubbles.add(bubble);
    }

    public void recycle() {
        for (BubbleLayout bubble : new ArrayList<>(bubbles)) {
            bubbles.remove(bubble);
            windowManager.removeView(bubble);
        }
    }

    private void removeBubble(BubbleLayout bubble) {
        if (bubbles.remove(bubble)) {
            windowManager.removeView(bubble);
            bubble.notifyBubbleRemoved();
        }
    }

    public static class Builder {

        private final Context context;
        private int trashLayoutResourceId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTrashLayout(int trashLayoutResourceId) {
            this.trashLayoutResourceId = trashLayoutResourceId;
            return this;
        }

        public BubblesManager build() {
            return new BubblesManager(this);
        }
    }
}
