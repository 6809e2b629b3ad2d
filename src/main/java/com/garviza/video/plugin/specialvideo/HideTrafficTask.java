/*
 * Runnable that hides the fragment's traffic text view; ShowTrafficTask makes the view visible
 * again.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

class HideTrafficTask implements Runnable {
    final IpcVideoFragment fragment;

    HideTrafficTask(IpcVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.tv_traffic.setVisibility(View.GONE);
    }
}
