/*
 * Slides views vertically with one-second translationY animations, each started at once in its own
 * AnimatorSet. No state is shared between calls, so the methods can run in any order.
 */
package com.cyvilia.mandionline;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AnimationUtil
{

    /**
     * Starts the item 500 pixels below (goesDown true) or above its laid-out place and slides it
     * back to 0.
     */
    public static void animate(RecyclerView.ViewHolder holder, boolean goesDown) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(holder.itemView, "translationY", goesDown == true ? 500 : -500, 0);
        animatorTranslateY.setDuration(1000);

        animatorSet.playTogether(animatorTranslateY);
        animatorSet.start();
    }

    public static void animates(View view, boolean goesDown) {


        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(view, "translationY", goesDown == true ? 100 : -100, 0);
        animatorTranslateY.setDuration(1000);

        animatorSet.playTogether(animatorTranslateY);
        animatorSet.start();
    }

    public static void animates1(View view) {
        AnimatorSet animatorSet = new AnimatorSet();

        // This method moves away from rest instead of toward it, and it leaves the view 100 pixels
        // above its laid-out position.
        ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(view, "translationY", 0, -100);
        animatorTranslateY.setDuration(1000);

        animatorSet.playTogether(animatorTranslateY);
        animatorSet.start();
    }
}
