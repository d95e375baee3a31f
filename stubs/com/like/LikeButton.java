// Stand-in for the Like Button library (not served by any registry here): only the members this app calls.
package com.like;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * A star that a tap toggles between liked and not liked, telling the listener which. setLiked
 * changes the state without telling it. There is no burst animation: the circle end colour tints
 * the liked star and the dot colours are not used.
 */
public class LikeButton extends ImageView {

    private boolean liked;
    private OnLikeListener onLikeListener;
    private int likedColor;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        showState();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setLiked(!liked);
                if (onLikeListener != null) {
                    if (liked) {
                        onLikeListener.liked(LikeButton.this);
                    } else {
                        onLikeListener.unLiked(LikeButton.this);
                    }
                }
            }
        });
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        showState();
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public void setCircleEndColorRes(int colorRes) {
        likedColor = ContextCompat.getColor(getContext(), colorRes);
        showState();
    }

    public void setExplodingDotColorsRes(int primaryColorRes, int secondaryColorRes) {
    }

    private void showState() {
        setImageResource(liked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        if (liked && likedColor != 0) {
            setColorFilter(likedColor);
        } else {
            clearColorFilter();
        }
    }
}
