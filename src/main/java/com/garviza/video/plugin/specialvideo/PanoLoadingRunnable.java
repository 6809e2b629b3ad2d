/*
 * Shows the pano loading view on the fragment and sets its label to the pano_compound string;
 * because it touches views, it must run on the UI thread.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.R;

class PanoLoadingRunnable implements Runnable {
    final SpecialVideoFragment fragment;

    PanoLoadingRunnable(SpecialVideoFragment specialVideoFragment) {
        this.fragment = specialVideoFragment;
    }

    @Override
    public void run() {
        fragment.showPanoLoading();
        fragment.tvPanoLoading.setText(R.string.pano_compound);
    }
}
