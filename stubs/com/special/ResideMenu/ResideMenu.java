// Stand-in for the ResideMenu library (not served by any registry here): only the members this app calls.
package com.special.ResideMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The side menu: the app only keeps a field of this type.
 */
public class ResideMenu extends FrameLayout {

    public ResideMenu(Context context) {
        super(context);
    }

    public ResideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
