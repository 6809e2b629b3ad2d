package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.c314.pipwindow.FloatView;

class FloatViewListener implements FloatView.FloatViewListener {

    private final SpecialVideoFragment fragment;

    FloatViewListener(SpecialVideoFragment specialVideoFragment) {
        fragment = specialVideoFragment;
    }

    @Override
    public void onClose() {
    }

    /**
     * Tapping the floating window returns to the app. Close and a stopped picture-in-picture need no action here.
     */
    @Override
    public void onDoubleClick() {
        fragment.floatPresenter.backToApp();
    }

    @Override
    public void onPipStopped() {
    }
}
