/*
 * Slides a view in or out from one of four edges using animations from resources, and sets its
 * visibility. Visibility changes as soon as the animation starts, not when it ends, so the
 * optional listener is how a caller reacts to the end of the slide.
 */
package com.fenravio.libijkplayer.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fenravio.libijkplayer.R;

/**
 * 控制半屏界面显示隐藏动画
 */
public class SlideAnimationUtils {
    /**
     * Any value other than RIGHT, BOTTOM or LEFT, including DIRECTION_TOP itself, selects the
     * top-edge animation.
     */
    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_LEFT = 3;

    /**
     * @param v         动画控件
     * @param state     true:显示 false:隐藏
     * @param direction 方向
     */
    public static void startSlideAnimation(Context context, View v, boolean state, int direction) {
        startSlideAnimation(context, v, state, direction, null);
    }
    /**
     * @param v         动画控件
     * @param state     true:显示 false:隐藏
     * @param direction 方向
     */
    public static void startSlideAnimation(Context context,View v, boolean state, int direction, Animation.AnimationListener listener) {

        // With a null view or context nothing happens, and the listener is never called.
        if (v == null || context == null) {
            return;
        }
        if (state) {
            Animation animation = null;
            //动画
            if (direction == DIRECTION_RIGHT) {
                animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
            } else if (direction == DIRECTION_BOTTOM) {
                animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
            } else if (direction == DIRECTION_LEFT) {
                animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
            } else {
                animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
            }
            v.startAnimation(animation);
            v.setVisibility(View.VISIBLE);
            // The listener can be attached after startAnimation because the animation only begins
            // on the next frame, so onAnimationStart still reaches it.
            animation.setAnimationListener(new ShowAnimationListener(listener));
        } else {
            Animation animation = null;
            //动画
            if (direction == DIRECTION_RIGHT) {
                animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_right);
            } else if (direction == DIRECTION_BOTTOM) {
                animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);
            } else if (direction == DIRECTION_LEFT) {
                animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
            } else {
                animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_top);
            }

            v.startAnimation(animation);
            // GONE takes effect at once, yet the slide-out still shows, because a parent keeps
            // drawing a child that has an animation attached until that animation ends.
            v.setVisibility(View.GONE);
            animation.setAnimationListener(new HideAnimationListener(listener));
        }
    }
}
