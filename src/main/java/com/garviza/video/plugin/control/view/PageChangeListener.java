/*
 * Pager listener for the function controller that reacts only to page selection: it moves the dot
 * indicator to the new page and forwards the index to the controller's listener; scroll events are
 * ignored.
 */
package com.garviza.video.plugin.control.view;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final FunctionControllerView controllerView;

    PageChangeListener(FunctionControllerView functionControllerView) {
        this.controllerView = functionControllerView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The indicator is updated first, so it already shows the page when the callback runs.
        this.controllerView.dotView.setSelected(position);
        // mListener is optional; without it only the indicator moves.
        if (this.controllerView.mListener != null) {
            this.controllerView.mListener.onPageChanged(position);
        }
    }
}
