/*
 * Grid of spanCount columns built for a PaneContainerView, which it stores in paneView.
 */
package com.garviza.video.plugin.control.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager whose own vertical scrolling is switched off.
 */
class NonScrollGridLayoutManager extends GridLayoutManager {
    final PaneContainerView paneView;

    NonScrollGridLayoutManager(PaneContainerView paneContainerView, Context context, int spanCount) {
        super(context, spanCount);
        this.paneView = paneContainerView;
    }

    @Override
    public boolean canScrollVertically() {
        // With false, RecyclerView does not scroll rows itself; anything below its height shows
        // only if a parent scrolls.
        return false;
    }
}
