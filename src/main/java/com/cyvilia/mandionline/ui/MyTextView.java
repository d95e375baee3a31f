/*
 * An editable text field built on AppCompatEditText whose onSizeChanged override skips the
 * superclass call. The constructors only delegate.
 */
package com.cyvilia.mandionline.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class MyTextView extends AppCompatEditText {
    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Skipping super.onSizeChanged means none of the size-change handling from AppCompatEditText,
     * TextView or View runs when this field is resized.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Size changes are intentionally ignored.
    }
}
