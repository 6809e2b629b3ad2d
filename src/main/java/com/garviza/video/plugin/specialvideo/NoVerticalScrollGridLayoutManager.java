/*
 * Grid layout manager whose canScrollVertically always returns false, so a RecyclerView using it
 * never scrolls vertically on its own; the fragment reference is only stored.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

class NoVerticalScrollGridLayoutManager extends GridLayoutManager {
    final SpecialVideoFragment fragment;

    NoVerticalScrollGridLayoutManager(SpecialVideoFragment specialVideoFragment, Context context, int spanCount) {
        super(context, spanCount);
        this.fragment = specialVideoFragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
