// Stand-in for the BannerSlider library (not served by any registry here): only the members this app calls.
package ss.com.bannerslider.events;

public interface OnBannerClickListener {

    void onClick(int position);
}
