package com.zendanor.video.base.context;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;


/**
 * Base of the live video pages: the hosting activity, the device label the page shows, the
 * screen orientation it was laid out for, and the panels that open over the page's lower part.
 */
public abstract class BaseVideoFragment2 extends BaseFragment {
    public FragmentActivity activity;
    public Context context;
    public String label;
    /** 1 is portrait, 2 is landscape (Configuration.orientation). */
    public int orientation = 1;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = (FragmentActivity) context;
        this.context = context;
        this.orientation = context.getResources().getConfiguration().orientation;
    }

    /**
     * Shows the panel fading in; the helper (the download panel's DownViewHelper), when given, hears the animation.
     */
    public void showContainer(View container, float aspectRatio, Animator.AnimatorListener helper) {
        container.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "alpha", 0F, 1F);
        if (helper != null) {
            animator.addListener(helper);
        }
        animator.start();
    }

    public void hideContainer(View container) {
        container.setVisibility(View.GONE);
    }
}
