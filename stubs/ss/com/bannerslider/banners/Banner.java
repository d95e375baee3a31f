// Stand-in for the BannerSlider library (not served by any registry here): only the members this app calls.
package ss.com.bannerslider.banners;

import android.widget.ImageView;

/**
 * One page of a BannerSlider: it puts its image into the page's ImageView.
 */
public abstract class Banner {

    public abstract void display(ImageView imageView);
}
