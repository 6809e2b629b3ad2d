/*
 * Click handler that reloads the SD card status by calling the fragment's loadSdStatus; it keeps
 * no state of its own.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

class SdFragmentClickListener implements View.OnClickListener {
    final CloudSdFragment fragment;

    SdFragmentClickListener(CloudSdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadSdStatus();
    }
}
