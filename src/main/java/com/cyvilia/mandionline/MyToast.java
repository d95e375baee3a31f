package com.cyvilia.mandionline;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds error toasts. The caller shows the returned toast.
 */
public class MyToast {

    public static Toast error(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_LONG);
    }
}
