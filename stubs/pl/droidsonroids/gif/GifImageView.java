// Stand-in for android-gif-drawable's GifImageView: the served library decodes every image it is given through its
// native library, which loads on no desktop JVM. Only the constructor that layout inflation uses.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A plain ImageView: it shows its image still.
 */
public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
