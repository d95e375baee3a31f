// Stand-in for the Searchable Spinner library (not served by any registry here): only the members this app calls.
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A plain Spinner: adapters, selection and listeners are the platform's.
 */
public class SearchableSpinner extends Spinner {

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
