/*
 * Clears the controller's hdrSupported flag and removes the HDR row from layout. It is posted to
 * ll_hdr, so it runs on the UI thread.
 */
package com.garviza.video.plugin.c314.player.view;

import android.view.View;

class HideHdrDelayedTask implements Runnable {
    final SensorModeCallback holder;

    HideHdrDelayedTask(SensorModeCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.controllerView.hdrSupported = false;
        holder.controllerView.ll_hdr.setVisibility(View.GONE);
    }
}
