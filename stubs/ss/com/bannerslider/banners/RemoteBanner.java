// Stand-in for the BannerSlider library (not served by any registry here): only the members this app calls.
package ss.com.bannerslider.banners;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * A banner whose image is loaded from a URL with Glide.
 */
public class RemoteBanner extends Banner {

    private final String url;

    public RemoteBanner(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void display(ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
