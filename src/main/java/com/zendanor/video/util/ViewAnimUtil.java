/*
 * Slides a view in from an edge, or out toward it, over 300 ms. All public methods call one
 * method, and only slideViewWithListener and the five-argument animateView pass a caller's
 * listener. Start and end offsets are fractions of the view's own size. The view's final
 * visibility is set when the animation ends, and the caller's listener is told after that.
 */
package com.zendanor.video.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a view in or out of its place. Direction 0 slides at the top edge, 1 at the bottom
 * edge and 2 at the right edge.
 */
public class ViewAnimUtil {
    private static final long DURATION = 300;

    private ViewAnimUtil() {
    }

    public static void slideViewWithListener(Context context, final View view, final boolean show, int direction,
                                             final Animation.AnimationListener listener) {
        if (view == null) {
            return;
        }
        // Offsets are fractions of the view's own width or height. Direction 2 uses x = 1 (one
        // width to the right), 0 uses y = -1 (one height above), and 1 uses y = 1 (one height
        // below). Any other direction gives 0 and 0, so the view does not move.
        float x = direction == 2 ? 1f : 0f;
        float y = direction == 0 ? -1f : direction == 1 ? 1f : 0f;
        // Showing animates from the offset to the view's place, and hiding from its place to the
        // offset. Example: show with direction 1 starts one view height below and ends in place.
        TranslateAnimation animation = show
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, y, Animation.RELATIVE_TO_SELF, 0f)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, x,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, y);
        animation.setDuration(DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility is set only when the animation ends, so a view sliding out stays
                // visible while it moves and becomes GONE afterwards; the caller's onAnimationEnd
                // runs after this.
                view.setVisibility(show ? View.VISIBLE : View.GONE);
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (listener != null) {
                    listener.onAnimationRepeat(animation);
                }
            }
        });
        // The view is made visible first so the slide can be seen in both directions;
        // clearAnimation stops a slide still running on the view before the new one starts.
        view.setVisibility(View.VISIBLE);
        view.clearAnimation();
        view.startAnimation(animation);
    }

    public static void slideView(Context context, View view, boolean show, int direction) {
        slideViewWithListener(context, view, show, direction, null);
    }

    public static void animateView(Context context, View view, boolean show, int direction) {
        slideViewWithListener(context, view, show, direction, null);
    }

    public static void animateView(Context context, View view, boolean show, int direction, Animation.AnimationListener listener) {
        slideViewWithListener(context, view, show, direction, listener);
    }

    public static void animate(Context context, View view, boolean show, int direction) {
        slideViewWithListener(context, view, show, direction, null);
    }

    public static void animateVisibility(Context context, View view, boolean show, int direction) {
        slideViewWithListener(context, view, show, direction, null);
    }
}
