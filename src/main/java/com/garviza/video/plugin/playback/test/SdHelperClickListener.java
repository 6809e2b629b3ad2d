/*
 * Click handler that forwards to the fragment's showFormatConfirmDialog and does nothing else
 * itself.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

class SdHelperClickListener implements View.OnClickListener {
    final CloudSdFragment fragment;

    SdHelperClickListener(CloudSdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showFormatConfirmDialog();
    }
}
