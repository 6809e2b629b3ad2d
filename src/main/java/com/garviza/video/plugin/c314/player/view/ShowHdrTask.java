/*
 * Marks HDR as supported, then makes ll_hdr visible only when the player is in live mode. In any
 * other mode the flag is still set, but the row keeps its current visibility.
 */
package com.garviza.video.plugin.c314.player.view;

import android.view.View;

import com.garviza.video.plugin.c314.player.mode.PlayerMode;

class ShowHdrTask implements Runnable {
    final SensorModeCallback holder;

    ShowHdrTask(SensorModeCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.controllerView.hdrSupported = true;
        if (holder.controllerView.hdrSupported && holder.controllerView.playerController.getPlayerMode() == PlayerMode.PlayerModeType.LIVE_PLAYER_MODE) {
            holder.controllerView.ll_hdr.setVisibility(View.VISIBLE);
        }
    }
}
