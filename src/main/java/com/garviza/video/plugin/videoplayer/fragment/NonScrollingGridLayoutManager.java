/*
 * A GridLayoutManager with the given span count that reports it can never scroll vertically, so
 * its RecyclerView does not scroll along that axis.
 */
package com.garviza.video.plugin.videoplayer.fragment;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

class NonScrollingGridLayoutManager extends GridLayoutManager {
    final FunctionFragment fragment;

    NonScrollingGridLayoutManager(FunctionFragment fragment, Context context, int spanCount) {
        super(context, spanCount);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
