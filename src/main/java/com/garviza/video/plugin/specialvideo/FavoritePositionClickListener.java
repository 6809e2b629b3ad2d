/*
 * Click handler that passes each accepted click to the fragment's onClickFavoritePositionMenu. The
 * ButterKnife debouncing base class calls doClick only for clicks it does not filter out as rapid
 * repeats.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FavoritePositionClickListener extends DebouncingOnClickListener {
    private final SpecialVideoFragment_ViewBinding binding;
    private final SpecialVideoFragment fragment;

    FavoritePositionClickListener(SpecialVideoFragment_ViewBinding binding, SpecialVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickFavoritePositionMenu();
    }
}
