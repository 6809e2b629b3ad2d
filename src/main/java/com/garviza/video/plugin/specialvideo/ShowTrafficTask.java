/*
 * Runnable that makes the fragment's traffic text view visible; HideTrafficTask sets the view back
 * to GONE.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

class ShowTrafficTask implements Runnable {
    final IpcVideoFragment fragment;

    ShowTrafficTask(IpcVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.tv_traffic.setVisibility(View.VISIBLE);
    }
}
