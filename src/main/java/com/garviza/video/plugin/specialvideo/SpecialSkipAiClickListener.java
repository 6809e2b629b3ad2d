/*
 * Butterknife debounced click handler bound to the activity rather than a fragment. It calls the
 * special video activity's onClickSkipAi, and repeat taps are ignored until the base class
 * re-enables itself.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SpecialSkipAiClickListener extends DebouncingOnClickListener {
    final SpecialVideoActivity_ViewBinding binding;
    final SpecialVideoActivity activity;

    SpecialSkipAiClickListener(SpecialVideoActivity_ViewBinding specialVideoActivity_ViewBinding, SpecialVideoActivity specialVideoActivity) {
        this.binding = specialVideoActivity_ViewBinding;
        this.activity = specialVideoActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickSkipAi();
    }
}
