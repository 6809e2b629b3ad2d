/*
 * Grid layout manager that always reports it cannot scroll vertically, so the grid stays fixed;
 * the helper reference is only stored.
 */
package com.garviza.video.plugin.playback.test;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

class NoScrollGridLayoutManager extends GridLayoutManager {
    final PspPointHelper owner;
    NoScrollGridLayoutManager(PspPointHelper owner, Context context, int spanCount) {
        super(context, spanCount);
        this.owner = owner;
    }
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
