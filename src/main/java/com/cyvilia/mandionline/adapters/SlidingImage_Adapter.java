/*
 * Pages a list of image sources in a ViewPager, one inflated layout per page, each loaded by Glide
 * with a spinner that hides when loading ends either way. The page view itself is the key object
 * ViewPager tracks, so instantiateItem returns it, isViewFromObject compares by equality and
 * destroyItem removes it from the container. No pager state is saved or restored.
 */
package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyvilia.mandionline.R;

import java.util.ArrayList;

public class SlidingImage_Adapter extends PagerAdapter {


    private ArrayList<String> IMAGES;
    private LayoutInflater inflater;
    private Context context;


    public SlidingImage_Adapter(Context context, ArrayList<String> IMAGES) {
        this.context = context;
        this.IMAGES = IMAGES;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the layout returned by instantiateItem, so removing it detaches that page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // attachToRoot is false because the layout is added to the container explicitly further
        // down.
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

        final ProgressBar progressBar = imageLayout.findViewById(R.id.imgprogressbar);
        final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);


        progressBar.setVisibility(View.VISIBLE);


        // Both callbacks hide the spinner and return false, so Glide still sets its result into
        // the ImageView.
        Glide.with(context).load(IMAGES.get(position)).
                listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imageView);


        // The page is inserted at index 0; ViewPager lays pages out by position, not by child
        // order.
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own root view, so only the exact view returned for a page
        // matches.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returning null means nothing is saved, and restoreState above ignores whatever it receives.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

}
