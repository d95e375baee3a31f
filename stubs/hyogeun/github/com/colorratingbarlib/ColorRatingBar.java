// Stand-in for the ColorRatingBar library (not served by any registry here): only the members this app calls.
package hyogeun.github.com.colorratingbarlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A plain RatingBar: the app only uses the platform's rating members.
 */
public class ColorRatingBar extends RatingBar {

    public ColorRatingBar(Context context) {
        super(context);
    }

    public ColorRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
