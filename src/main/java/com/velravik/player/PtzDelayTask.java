package com.velravik.player;

import com.velravik.sdk.device.constant.PTZ;

/**
 * Stops the PTZ turn that an edge of the zoomed picture started, unless another edge event
 * came since.
 */
class PtzDelayTask implements Runnable {
    final SPlayer player;
    private final long startedAt;

    PtzDelayTask(SPlayer player) {
        this.player = player;
        this.startedAt = player.lastLimitTime;
    }

    @Override
    public void run() {
        if (player.lastLimitTime == startedAt) {
            player.sendPtz(PTZ.STOP);
        }
    }
}
