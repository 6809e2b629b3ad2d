package com.garviza.video.plugin.control.view;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the dot indicator and the optional callback in step with the selected page.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final FunctionControllerView controllerView;

    PageChangeListener(FunctionControllerView functionControllerView) {
        this.controllerView = functionControllerView;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // The indicator is updated first, so it already shows page i when the callback runs.
        this.controllerView.dotView.setSelected(i);
        if (this.controllerView.mListener != null) {
            this.controllerView.mListener.onPageChanged(i);
        }
    }
}
