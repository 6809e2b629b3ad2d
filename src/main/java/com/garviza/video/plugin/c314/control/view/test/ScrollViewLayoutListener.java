/*
 * Runs once after the scroll view's first global layout and switches it to its landscape or
 * portrait setup, chosen from the current resource configuration's orientation.
 */
package com.garviza.video.plugin.c314.control.view.test;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

class ScrollViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final CustomerScrollView scrollView;

    ScrollViewLayoutListener(CustomerScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters itself first, so later layout passes do not re-apply the orientation setup.
        scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        WindowManager w = (WindowManager) scrollView.context.getSystemService(Context.WINDOW_SERVICE);
        Point p = new Point();
        w.getDefaultDisplay().getSize(p);
        // Orientation is read from the resource configuration, so any value other than landscape
        // takes the portrait branch.
        if (scrollView.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            scrollView.setLandscape();
        } else {
            scrollView.setPortrait();
        }
    }
}
