/*
 * A RelativeLayout whose onSizeChanged override skips the superclass call, so the resize callback
 * does nothing here. The four constructors only delegate.
 */
package com.cyvilia.mandionline.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {


    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Because super.onSizeChanged is never called, any size-change work that RelativeLayout or
     * View performs in this callback is skipped. Measure and layout are not overridden.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Size changes are intentionally ignored.
    }
}
