package com.cyvilia.mandionline;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A ViewPager that reports a tap on its current page. A swipe is not a tap, so paging still works
 * as usual.
 */
public class ClickableViewPager extends ViewPager {

    private OnItemClickListener mOnItemClickListener;
    private GestureDetector tapGestureDetector;

    public ClickableViewPager(Context context) {
        super(context);
        setup(context);
    }

    public ClickableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    private void setup(Context context) {
        tapGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getCurrentItem());
                }
                return true;
            }
        });
        // Without double-tap detection, quick taps one after another each count as a tap.
        tapGestureDetector.setOnDoubleTapListener(null);
    }

    /**
     * Every event is shown to the tap detector first, so a tap is seen whether the page or the
     * pager itself ends up handling it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tapGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
