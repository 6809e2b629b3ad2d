/*
 * Forwards a tap on the save control to the activity's onClickSave, and the debouncing base class
 * drops repeat taps that arrive in quick succession before the first is handled.
 */
package com.garviza.video.plugin.c314.face;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveClickListener extends DebouncingOnClickListener {
    final UploadFaceSuceessActivity_ViewBinding binding;
    final UploadFaceSuceessActivity activity;

    SaveClickListener(UploadFaceSuceessActivity_ViewBinding binding, UploadFaceSuceessActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickSave();
    }
}
