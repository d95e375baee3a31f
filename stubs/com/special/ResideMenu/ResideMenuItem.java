// Stand-in for the ResideMenu library (not served by any registry here): only the members this app calls.
package com.special.ResideMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One item of the side menu: the app only keeps fields of this type.
 */
public class ResideMenuItem extends LinearLayout {

    public ResideMenuItem(Context context) {
        super(context);
    }

    public ResideMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
