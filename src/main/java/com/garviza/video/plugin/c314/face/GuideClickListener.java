/*
 * Forwards a tap on the guide control to the activity's onClickGuide, and the debouncing base
 * class drops repeat taps that arrive in quick succession before the first is handled.
 */
package com.garviza.video.plugin.c314.face;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideClickListener extends DebouncingOnClickListener {
    final UploadFaceSuceessActivity_ViewBinding binding;
    final UploadFaceSuceessActivity activity;

    GuideClickListener(UploadFaceSuceessActivity_ViewBinding binding, UploadFaceSuceessActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickGuide();
    }
}
