/*
 * Completion listener that opens the player fragment's speed menu anchored to the stored view,
 * which must be a TextView or the cast throws.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;
import android.widget.TextView;

import com.garviza.video.plugin.c314.test.listener.CompletionListener;

class TextViewRunnable implements CompletionListener {
    final IJKPlayerFragment fragment;
    final View view;
    TextViewRunnable(IJKPlayerFragment fragment, View view) {
        this.view = view;
        this.fragment = fragment;
    }
    @Override
    public void onComplete() {
        fragment.showSpeedMenu((TextView) view);
    }
}
