/*
 * Runnable that sets the pad container's message view to the pano_compound string. It touches a
 * view, so it must run on the UI thread.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.R;

class PanoramaCompoundTextSetter implements Runnable {
    private final IpcVideoFragment2 fragment;

    PanoramaCompoundTextSetter(IpcVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.binding.padContainerLayout.messageView.setText(R.string.pano_compound);
    }
}
