/*
 * A list scroll listener that clears focus from the list once the user starts a touch scroll.
 * Other scroll states and position updates are ignored.
 */
package com.cyvilia.mandionline.ui;

import android.widget.AbsListView;

public class MyScrollListener implements AbsListView.OnScrollListener {

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == i
                && absListView != null) {
            absListView.clearFocus();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }
}
