/*
 * Each page inflates slidingimages_layout, loads its URL with Glide while a progress bar spins,
 * and gets its own ScaleGestureDetector for zooming. A touch listener feeds every event on the
 * image to that detector. It also stops the parent from intercepting while more than one pointer
 * is down. Pages go into the container at index 0 and come out in destroyItem, and
 * isViewFromObject matches them by their inflated root. No adapter state is saved, and a recreated
 * page starts again at scale 1.
 */
package com.cyvilia.mandionline.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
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

/**
 * Pages through image URLs like SlidingImage_Adapter, for the full-screen picture popups, and lets
 * each image be pinched to zoom between 1x and 4x around the point where the pinch starts. While
 * two fingers are down the pager does not swipe.
 */
public class ZoomSlidingImageAdapter extends PagerAdapter {

    /**
     * Upper bound for the view's scale; the lower bound of 1 is written inline in onScale.
     */
    private static final float MAX_ZOOM = 4f;

    private ArrayList<String> IMAGES;
    private LayoutInflater inflater;
    private Context context;

    public ZoomSlidingImageAdapter(Context context, ArrayList<String> IMAGES) {
        this.context = context;
        this.IMAGES = IMAGES;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // attachToRoot is false because the page is added to the container explicitly further
        // down.
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

        final ProgressBar progressBar = imageLayout.findViewById(R.id.imgprogressbar);
        final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);

        progressBar.setVisibility(View.VISIBLE);

        Glide.with(context).load(IMAGES.get(position)).
                listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide finish the request as usual; the listener
                        // only hides the progress bar.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imageView);

        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScaleBegin(ScaleGestureDetector detector) {
                        // The pivot is set once, at the start of the pinch, to the focus point in
                        // the image's coordinates, so moving the fingers afterwards does not shift
                        // it.
                        imageView.setPivotX(detector.getFocusX());
                        imageView.setPivotY(detector.getFocusY());
                        return true;
                    }

                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // The per-event factor multiplies the current scale, e.g. 2.0 × 1.1 = 2.2;
                        // the clamp turns 3.9 × 1.1 = 4.29 into 4 and 1.0 × 0.8 = 0.8 into 1.
                        float scale = imageView.getScaleX() * detector.getScaleFactor();
                        scale = Math.max(1f, Math.min(scale, MAX_ZOOM));
                        imageView.setScaleX(scale);
                        imageView.setScaleY(scale);
                        return true;
                    }
                });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scaleDetector.onTouchEvent(event);
                if (event.getPointerCount() > 1) {
                    // Stops the pager from taking the pinch as a swipe; with one finger the parent
                    // can still intercept and change page.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Consuming every event keeps the whole gesture sequence coming to this image,
                // which the detector needs.
                return true;
            }
        });

        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so identity decides the
        // match.
        return view.equals(object);
    }

    /**
     * Empty together with the null from saveState, so the pager restores nothing for this adapter.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
