/*
 * Forwards every click to the fragment's handleMultiTapRecord; the clicked View is not used.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

class PlayerClickListener2 implements View.OnClickListener {
    final IJKPlayerFragment fragment;

    PlayerClickListener2(IJKPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.handleMultiTapRecord();
    }
}
