/*
 * Clears hdrSupported and sets ll_hdr to GONE. It is posted to ll_hdr, so the view change runs on
 * the UI thread.
 */
package com.garviza.video.plugin.c314.player.view;

import android.view.View;

class HideHdrTask implements Runnable {
    final SensorModeCallback holder;

    HideHdrTask(SensorModeCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.controllerView.hdrSupported = false;
        holder.controllerView.ll_hdr.setVisibility(View.GONE);
    }
}
