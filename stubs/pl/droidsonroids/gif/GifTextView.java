// Stand-in for android-gif-drawable's GifTextView: the served library decodes every image it is given through its
// native library, which loads on no desktop JVM. Only the constructor that layout inflation uses.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A plain TextView: its drawables show still.
 */
public class GifTextView extends TextView {

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
