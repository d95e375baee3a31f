// Stand-in for the MultiStateView library (not served by any registry here): only the members this app calls.
package me.xdj.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A MultiStateView that takes its state layouts from the msv_ attributes, as MultiStateView does.
 */
public class SimpleMultiStateView extends MultiStateView {

    public SimpleMultiStateView(Context context) {
        super(context);
    }

    public SimpleMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
