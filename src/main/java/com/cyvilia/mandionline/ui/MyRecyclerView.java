/*
 * Wraps RecyclerView's size-change handling so that a failure there shows a long toast and prints
 * a stack trace instead of propagating. The constructors only delegate to the superclass.
 */
package com.cyvilia.mandionline.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.Toast;

import com.cyvilia.mandionline.MySuperAppApplication;

/**
 * RecyclerView that catches exceptions thrown while handling size changes.
 */

public class MyRecyclerView extends RecyclerView{
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only Exception subclasses are caught, so an Error still propagates out of this callback.
        try {
            super.onSizeChanged(w, h, oldw, oldh);
        }catch (Exception e){
            // The toast uses the application-wide context from MySuperAppApplication, not this
            // view's context, and its text is fixed, so the printed stack trace is the only record
            // of the cause.
            Toast.makeText(MySuperAppApplication.getContext(),"error",Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

}
